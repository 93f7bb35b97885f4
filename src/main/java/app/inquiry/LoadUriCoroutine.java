/*
 * Starts an image upload for a picked Uri on behalf of an InquiryViewModel. invokeSuspend raises
 * isLoading first. It then hands the upload flow from fileRepository.uploadImage, wrapped by
 * FlowHelper, to CategoryPager.launchRequest in the view model's scope. The coroutine returns
 * right after starting the request and does not wait for it to finish.
 */
package app.inquiry;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import net.rentarex.CategoryPager;

import app.task.FlowHelper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InquiryViewModel viewModel;
    public final Uri uri;
    /**
     * Not read by this class except to forward it to InquiryCallback mode 0.
     */
    public final long itemId;

    public LoadUriCoroutine(InquiryViewModel inquiryViewModel, Uri uri, long j, Continuation continuation) {
        super(2, continuation);
        this.viewModel = inquiryViewModel;
        this.uri = uri;
        this.itemId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Uri uri = this.uri;
        long j = this.itemId;
        // Carries all three fields into a new instance bound to the given continuation.
        return new LoadUriCoroutine(this.viewModel, uri, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadUriCoroutine loadUriCoroutine = (LoadUriCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadUriCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        InquiryViewModel inquiryViewModel = this.viewModel;
        // Raised before the request is launched, so the flag is already set when either callback
        // runs.
        inquiryViewModel.isLoading.setValue(Boolean.TRUE);
        // InquiryCallback 0 gets itemId on success, and ResetFlagCallback resets the loading
        // flag on failure.
        CategoryPager.launchRequest(ViewModelKt.getViewModelScope(inquiryViewModel), FlowHelper.wrap(inquiryViewModel.fileRepository.uploadImage(this.uri)), false, null, new InquiryCallback(0, this.itemId, inquiryViewModel), new ResetFlagCallback(inquiryViewModel));
        return Unit.INSTANCE;
    }
}
