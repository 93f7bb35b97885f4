// Kinds 0-3, 6, 7 and the last of SectionRenderer2 (profile's small slots: inquiry/delete icons, contributors
// links, menu items, dialog buttons, inquiry row, delete-all/complete), kept out of the build: they name classes
// no file defines (IconButtons, Spacing, Widgets, MenuContents, Texts, FontIcons, RowContents, ClickLambda,
// ActionLambda, TextSize); kinds 4 and 5 are in SectionRenderer2.kt.
package app.shop.ui

import action.ActionLambda
import com.fenvedor.autopartsmall.R
import content.RowContents
import font.FontIcons
import icon.IconButtons
import menu.MenuContents
import text.Texts
import theme.AppColors
import theme.Spacing
import typography.TextSize
import widget.Widgets

/**
 * Draws one small slot of SectionRenderer2, chosen by selector, with primaryAction and
 * secondaryAction as its two tap handlers, and returns Unit. p2 supplies the composer and p3 the
 * changed flags.
 */
private fun SectionRenderer2.areaKinds(p1: Any?, p2: Any?, p3: Any?): Any? {
    // modifier is the base that kind 7's click modifiers and the last kind's divider start from.
    // empty is the sentinel that each cached handler from composer.L is compared against by
    // identity.
    val modifier = s1.o_2.a
    val empty = g1.n_2.a
    // p1 is never read. p2 must be a g1.s_2 and p3 an Int, or the casts throw ClassCastException.
    val composer = p2 as g1.s_2
    val changed = p3 as Int
    // Only 0-3, 6 and 7 have their own branch; any other selector value, 4 and 5 included, reaches
    // the else branch.
    when (this.selector) {
      0 -> {
        // The body runs only when composer.O returns true. The second argument is false only when
        // bits 0x11 of changed are exactly 16: changed 16 or 18 gives false, 17 or 0 gives true.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Both icon buttons get z(20) for size and 24f padding and differ only in icon and
          // action: the first fires primaryAction, the second secondaryAction. A small spacer sits
          // between them and a large one after.
          val size = y5.t_2.z(20)
          val padding = 24f
          IconButtons.iconButton(null, null, R.string.icon_xunpan, this.primaryAction, size, padding, 0L, 0L, composer, 221568, 195)
          Spacing.horizontalSpacerSmall(0, composer)
          val size2 = y5.t_2.z(20)
          IconButtons.iconButton(null, null, R.string.icon_shanchu, this.secondaryAction, size2, padding, 0L, 0L, composer, 221568, 195)
          Spacing.horizontalSpacerLarge(0, composer)
        } else {
          // When composer.O returns false nothing is drawn and composer.R is called instead; every
          // branch below ends the same way.
          composer.R()
        }
      }
      1 -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Both rows share padding; only the first gets the leading content and an empty title.
          val leading = MenuContents.leadingContent
          val padding = Spacing.paddingMedium
          val primaryChanged = composer.g(this.primaryAction)
          var onPrimaryClick = composer.L()
          // A new ClickLambda is built and passed to i0 only when g returns true for the action or
          // L returns the empty sentinel; otherwise the value from L becomes the click handler.
          if (primaryChanged || onPrimaryClick === empty) {
            onPrimaryClick = ClickLambda(23, this.primaryAction)
            composer.i0(onPrimaryClick)
          }
          // The two rows differ in the 11th argument, true here and false for the second, and in
          // the 12th, 0.0f here against padding for the second.
          Widgets.listItem("", null, 0L, null, 0L, leading, null, null, null, true, true, 0.0f, padding, onPrimaryClick as () -> Unit, 0L, null, composer, 1572870, 54, 103358)
          val secondaryChanged = composer.g(this.secondaryAction)
          var onSecondaryClick = composer.L()
          if (secondaryChanged || onSecondaryClick === empty) {
            onSecondaryClick = ClickLambda(24, this.secondaryAction)
            composer.i0(onSecondaryClick)
          }
          // The second row's title is a fixed Unicode-escaped string; its click handler is cached
          // separately, keyed on secondaryAction.
          Widgets.listItem("\u8d21\u732e\u8005", null, 0L, null, 0L, null, null, null, null, true, false, padding, padding, onSecondaryClick as () -> Unit, 0L, null, composer, 6, 54, 99326)
        } else {
          composer.R()
        }
      }
      2 -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          val padding = Spacing.paddingMedium
          val primaryChanged = composer.g(this.primaryAction)
          var onPrimaryClick = composer.L()
          if (primaryChanged || onPrimaryClick === empty) {
            onPrimaryClick = ClickLambda(11, this.primaryAction)
            composer.i0(onPrimaryClick)
          }
          // Two link rows, each with a fixed title and a fixed link string as the seventh
          // argument. The first uses primaryAction and the second secondaryAction, and as in kind
          // 1 only the 11th argument differs between them.
          Widgets.listItem("GitHub", null, 0L, null, 0L, null, "https://github.com/example-user/example-repo", null, null, true, true, padding, padding, onPrimaryClick as () -> Unit, 0L, null, composer, 12582918, 54, 99198)
          val secondaryChanged = composer.g(this.secondaryAction)
          var onSecondaryClick = composer.L()
          if (secondaryChanged || onSecondaryClick === empty) {
            onSecondaryClick = ClickLambda(12, this.secondaryAction)
            composer.i0(onSecondaryClick)
          }
          Widgets.listItem("Gitee", null, 0L, null, 0L, null, "https://gitee.com/example-user/example-repo", null, null, true, false, padding, padding, onSecondaryClick as () -> Unit, 0L, null, composer, 12582918, 54, 99198)
        } else {
          composer.R()
        }
      }
      3 -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Two menu entries with texts from MenuContents, the first bound to primaryAction and
          // the second to secondaryAction. No handler caching happens here; the actions go
          // straight to c1.e_2.b.
          c1.e_2.b(MenuContents.firstItemText, this.primaryAction, null, false, null, null, composer, 6)
          c1.e_2.b(MenuContents.secondItemText, this.secondaryAction, null, false, null, null, composer, 6)
        } else {
          composer.R()
        }
      }
      6 -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // The cancel button fires primaryAction and the sure button secondaryAction. Both use
          // Spacing.paddingSmall horizontally and 6f vertically, and they differ in the 11th
          // argument: 1 for cancel, 0 for sure.
          val cancelText = o6.i_2.J(R.string.cancel, composer)
          val horizontalPadding = Spacing.paddingSmall
          val verticalPadding = 6f
          Widgets.button(this.primaryAction, false, cancelText, null, null, false, null, null, horizontalPadding, verticalPadding, 1, null, composer, 1572864, 54, 4538)
          Spacing.horizontalSpacerSmall(0, composer)
          val sureText = o6.i_2.J(R.string.sure, composer)
          Widgets.button(this.secondaryAction, false, sureText, null, null, false, null, null, horizontalPadding, verticalPadding, 0, null, composer, 1572864, 6, 6586)
        } else {
          composer.R()
        }
      }
      7 -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // A clickable row holding an icon and the inquiry text, then a spacer, then a separately
          // clickable trailing element. The whole row fires primaryAction, and only the trailing
          // element fires secondaryAction.
          val arrangement = f0.l_2.e
          val primaryChanged = composer.g(this.primaryAction)
          var onInquiry = composer.L()
          if (primaryChanged || onInquiry === empty) {
            onInquiry = ActionLambda(15, this.primaryAction)
            composer.i0(onInquiry)
          }
          // rowModifier is modifier with onInquiry attached as its click handler; it is
          // materialized and set on the row node below.
          val rowModifier = androidx.compose.foundation.a_2.d(modifier, false, null, onInquiry as () -> Unit, 15)
          val measurePolicy = f0.v_2.a(arrangement, s1.c_2.v, composer, 6)
          val keyHash = composer.T
          // Folds the 64-bit key hash into an Int by XOR-ing its high half into the low half:
          // 0x1_0000_0002 becomes 0x1_0000_0003, and toInt keeps 3.
          val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
          val localMap = composer.m()
          val materializedModifier = s1.a_2.c(composer, rowModifier)
          val nodeFactory = r2.j.b
          // b0 opens the row node: when composer.S is true a node is created from nodeFactory,
          // otherwise l0 is called.
          composer.b0()
          // The same composer.S flag also forces the key hash write below.
          if (composer.S) {
            composer.l(nodeFactory)
          } else {
            composer.l0()
          }
          // The node receives, in this order, the measure policy, the local map, the key hash when
          // needed and the materialized modifier.
          g1.b_2.y(r2.j.f, composer, measurePolicy)
          g1.b_2.y(r2.j.e, composer, localMap)
          val setKeyHash = r2.j.g
          // The key hash is written when composer.S is true or when the value from L differs from
          // compositeKeyHash; an equal value skips the write.
          if (composer.S || composer.L() != compositeKeyHash) {
            w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
          }
          g1.b_2.y(r2.j.d, composer, materializedModifier)
          // The icon and inquiry text come after the row's setup calls and before q(true); the
          // spacer and trailing content come after q(true).
          FontIcons.icon(R.string.icon_xunpan, 28080, 1, y5.t_2.z(24), z1.u_2.b, composer, null)
          Texts.appText(o6.i_2.J(R.string.inquiry, composer), null, null, TextSize.BODY_SMALL,
              (composer.k(c1.f0_2.a) as c1.e0_2).q, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
              composer, 3072, 0, 2097126)
          composer.q(true)
          // The medium spacer and the trailing element sit after the row, not inside it.
          Spacing.horizontalSpacerMedium(0, composer)
          val secondaryChanged = composer.g(this.secondaryAction)
          var onSecondaryClick = composer.L()
          if (secondaryChanged || onSecondaryClick === empty) {
            onSecondaryClick = ActionLambda(16, this.secondaryAction)
            composer.i0(onSecondaryClick)
          }
          // The trailing click modifier is built from the base modifier, not rowModifier, so it
          // carries only onSecondaryClick and not onInquiry.
          android.support.v4.media.session.a_2.f(androidx.compose.foundation.a_2.d(modifier, false, null,
              onSecondaryClick as () -> Unit, 15), false, 0.0f, RowContents.trailing, composer, 3120, 4)
        } else {
          composer.R()
        }
      }
      else -> {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // A delete-all text and a complete text that share textSize and textColor, with a thin
          // element between them; each text carries its own cached click handler.
          val deleteAllText = o6.i_2.J(R.string.delete_all, composer)
          val textSize = TextSize.BODY_MEDIUM
          val textColor = AppColors.primaryText
          val primaryChanged = composer.g(this.primaryAction)
          var onDeleteAll = composer.L()
          if (primaryChanged || onDeleteAll === empty) {
            onDeleteAll = ActionLambda(21, this.primaryAction)
            composer.i0(onDeleteAll)
          }
          // onDeleteAll is passed as the text's click handler, so the text itself is the tap
          // target for primaryAction.
          Texts.appText(deleteAllText, null, null, textSize, textColor, null, 0L, null, 0L, 0, false, 0, 0, null, onDeleteAll as () -> Unit, false,
              composer, 3072, 0, 1966054)
          Spacing.horizontalSpacerLarge(0, composer)
          // Between the two texts sits an element built from modifier, AppColors.divider, 1f and
          // 10f, with a large spacer on each side.
          f0.p_2.a(androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.a_2.b(modifier,
              AppColors.divider, z1.q_2.a), 1f, 10f), composer, 0)
          Spacing.horizontalSpacerLarge(0, composer)
          val completeText = o6.i_2.J(R.string.complete, composer)
          val secondaryChanged = composer.g(this.secondaryAction)
          var onComplete = composer.L()
          if (secondaryChanged || onComplete === empty) {
            onComplete = ActionLambda(22, this.secondaryAction)
            composer.i0(onComplete)
          }
          // Tapping the complete text fires secondaryAction through onComplete.
          Texts.appText(completeText, null, null, textSize, textColor, null, 0L, null, 0L, 0, false, 0, 0, null, onComplete as () -> Unit, false,
              composer, 3072, 0, 1966054)
        } else {
          composer.R()
        }
      }
    }
    // Every branch, whether it draws or skips, returns Unit.
    return Unit
}
