/*
 * Routes animator callbacks to different owners according to an integer mode fixed at
 * construction, so one listener class serves swipe dismissal, scroll-hide behaviors, the action
 * bar overlay, task callbacks, tint propagation and chained expansion. Every callback switches on
 * the same immutable type and casts target to the class that mode expects, so a mismatched pair
 * fails with a ClassCastException when the callback fires. Only mode 6 reacts to start, cancel and
 * end; mode 7 reacts to start and end; mode 4 reacts to cancel and end; other modes act only on
 * end.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import app.coroutines.ErrorLogger;
import app.typing.TypeSystemHolder;
import id.TintTarget;
import tasks.AnimatedTask;
import callbacks.TaskCallback;
import tinting.TintableView;
import animators.AnimatorHolder;
import expand.ExpandableTask;

import java.util.ArrayList;

/**
 * Animator listener shared by several owners; {@code type} selects what each callback does with {@code target}.
 */
public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {

   /**
    * Mode selector; it must agree with the runtime class of target or the casts below throw.
    */
   public final int type;
   public final Object target;

   public SwitchingAnimatorListener(int type, Object target) {
      this.type = type;
      this.target = target;
      super();
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // A cancel is always followed by an end callback, so mode 4 repeats its reset in both.
      switch (this.type) {
         case 4: {
            ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout)this.target;
            overlayLayout.mCurrentActionBarTopAnimator = null;
            overlayLayout.mAnimatingForFling = false;
            break;
         }
         case 6: {
            ((TaskCallback)this.target).onCancel();
            break;
         }
         default: {
            super.onAnimationCancel(animator);
         }
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      int i = this.type;
      switch(i) {
         case 0: {
            SwipeDismissTouchListener dismissListener = (SwipeDismissTouchListener)this.target;
            View view = dismissListener.view;
            // Captured before the animation so the end listener can use the pre-collapse width.
            int width;
            try {
               ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
               view.getHeight();
               int viewWidth = view.getWidth();
               width = viewWidth;
               // Collapses the width from its current value down to 1 px over 500 ms; the update
               // listener applies each frame through the shared layout params.
               ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{viewWidth, 1}).setDuration(500L);
               widthAnimator.addListener (new DismissEndListener(dismissListener, layoutParams, width));
               widthAnimator.addUpdateListener(new DismissUpdateListener(dismissListener, layoutParams));
               widthAnimator.start();
            } catch (Throwable exc) {
               // Failures while building the collapse are logged rather than rethrown, so the
               // animation framework's callback dispatch is not interrupted.
               ErrorLogger.logError(exc, new StringBuilder("[performDismiss] failed."), "InAppSWTouchListener");
            }
            break;
         }
          case 1:
            super.onAnimationEnd(animator);
            try {
               // Any failure in this chain, including a failure inside the callback itself, is
               // swallowed, so a broken holder never surfaces.
               CallbackHolder holder = (CallbackHolder)((TypeSystemHolder)((AnimatorHolder)this.target).inner).value;
               ActionCallback callback = holder.callback;
               if (callback != null) callback.onResult(holder.result);
            } catch (Throwable ignored) {
            }
            break;
         case 2:
            ((HideBottomViewOnScrollBehavior) this.target).currentAnimator = null;
            break;
         case 3:
            ((HideViewOnScrollBehavior) this.target).currentAnimator = null;
            break;
         case 4: {
            ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
            overlayLayout.mCurrentActionBarTopAnimator = null;
            overlayLayout.mAnimatingForFling = false;
            break;
         }
         case 5:
            ((AnimatedTask) this.target).onAnimationFinished();
            // Detaching here means later runs of the same animator no longer notify this task.
            animator.removeListener(this);
            break;
         case 6:
            ((TaskCallback) this.target).onEnd();
            break;
         case 7: {
            TintableView tintable = (TintableView) this.target;
            // Iterates a snapshot so callbacks that change the list do not disturb the loop.
            ArrayList targets = new ArrayList<>(tintable.animationCallbacks);
            int count = targets.size();

            for (i = 0; i < count; ++i) {
               ColorStateList tint = ((TintTarget) targets.get(i)).source.tintList;
               if (tint != null) {
                  // Each non-null tint overwrites the previous one, so the last target with a tint
                  // wins.
                  tintable.setTintList(tint);
               }
            }

            break;
         }
         // Every type outside 0–7 lands here: the finished animation chains into the task's own
         // animator after it is prepared.
         default: {
            ExpandableTask expandableTask = (ExpandableTask) this.target;
            expandableTask.prepare();
            expandableTask.animator.start();
            break;
         }
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      switch (this.type) {
         default:
            super.onAnimationStart(animator);
            break;
         case 6:
            ((TaskCallback)this.target).onStart();
            break;
         case 7:
            TintableView tintable = (TintableView)this.target;
            ArrayList targets = new ArrayList(tintable.animationCallbacks);
            int count = targets.size();

            for(int index = 0; index < count; ++index) {
               ((TintTarget)targets.get(index)).onAnimationStart((TintableView)tintable);
            }
      }

   }

   /**
    * Fixes mode 6 so start, cancel and end are forwarded to the callback.
    */
   public SwitchingAnimatorListener(TaskCallback callback, View view) {
      this.type = 6;
      this.target = callback;
      super();
   }
}
