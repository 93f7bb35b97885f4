/*
 * Holds a File, a result and a label for resuming FileUploadRepository.uploadFile.
 */
package app.io;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileContinuation extends ContinuationImpl {
    public File L$0;
    public Object result;
    public int label;
    public final FileUploadRepository this$0;

    public FileContinuation(FileUploadRepository fileUploadRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = fileUploadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry. uploadFile is called with null arguments,
        // so anything it needs on resumption must come from this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(null, null, this);
    }
}
