package app.inquiry;

import android.net.Uri;

import androidx.lifecycle.w0_2;

import app.handler.CoroutineUtils;

import app.loading.LoadTasks;

import app.task.FlowHelper;

import dn.x_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts loading uri and passes itemId to the success callback.
 */
public final class LoadUriCoroutine extends SuspendLambda implements Function2 {
    public final InquiryViewModel viewModel;
    public final Uri uri;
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
        return new LoadUriCoroutine(this.viewModel, uri, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once. The body never suspends, so the result is always Unit and never
        // COROUTINE_SUSPENDED.
        LoadUriCoroutine loadUriCoroutine = (LoadUriCoroutine) create((x_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadUriCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        InquiryViewModel inquiryViewModel = this.viewModel;
        // The flag is raised before the load starts. A failed load clears it again through
        // ResetFlagCallback in mode 0.
        inquiryViewModel.isLoading.j(null, Boolean.TRUE);
        // LoadSuccessCallback gets itemId on success, and ResetFlagCallback resets the loading
        // flag on failure.
        LoadTasks.load(w0_2.g(inquiryViewModel), FlowHelper.wrap(inquiryViewModel.fileRepository.load(this.uri)), false, null, new LoadSuccessCallback(inquiryViewModel, this.itemId, 0), new ResetFlagCallback(inquiryViewModel), 76);
        return Unit.INSTANCE;
    }
}
