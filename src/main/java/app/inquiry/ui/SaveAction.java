/*
 * Bundles the 23 arguments of a ProductScreens.ProductDetailContent call so that the call can be
 * repeated later with only a composer supplied. The constructor copies each argument into a final
 * field of matching position. invoke passes them back in that same order, followed by the composer
 * and a constant flag. The callbacks are stored as functions, not evaluated, so what they return
 * is read when the callee calls them, not when this object is built.
 */
package app.inquiry.ui;

import java.util.List;

import app.result3.InquiryUiState;
import app.result3.LoadMoreState;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

import vi.FilterSpec;
import vi.FilterState;
import vi.SortType;

public final class SaveAction implements Function2 {
    public final InquiryUiState $mode;
    public final List $selections;
    public final boolean $showCountControl;
    public final LoadMoreState $requestState;
    public final Function0 $isAtMin;
    public final Function0 $isAtLimit;
    public final Function2 $resultError;
    public final Function0 $showAdded;
    public final Function0 $welcomeTitle;
    public final Function1 $onMessageClick;
    public final String $actionType;
    public final String $welcomeMessage;
    public final SortType $formState;
    public final FilterState $previewModel;
    public final Function1 $selectionOnChange;
    public final Function1 $onClickEdit;
    public final List $continueTitle;
    public final FilterSpec $formLabel;
    public final Function1 $onClickContinue;
    public final List $destAddress;
    public final long $validAddresses;
    public final Function1 $onDismiss;
    public final Function0 $showDeleteConfirmDialog;

    /**
     * Many parameters repeat a type: three Lists, two Strings, five Function0 and five Function1.
     * A swap between same-typed ones compiles but feeds ProductDetailContent the wrong value, so
     * this order must stay aligned with its parameters.
     */
    public SaveAction(InquiryUiState inquiryUiState, List list, boolean z, LoadMoreState loadMoreState, Function0 function0, Function0 function02, Function2 function2, Function0 function03, Function0 function04, Function1 function1, String str, String str2, SortType sortType, FilterState filterState, Function1 function12, Function1 function13, List list2, FilterSpec filterSpec, Function1 function14, List list3, long j, Function1 function15, Function0 function05, int $changed) {
        this.$mode = inquiryUiState;
        this.$selections = list;
        this.$showCountControl = z;
        this.$requestState = loadMoreState;
        this.$isAtMin = function0;
        this.$isAtLimit = function02;
        this.$resultError = function2;
        this.$showAdded = function03;
        this.$welcomeTitle = function04;
        this.$onMessageClick = function1;
        this.$actionType = str;
        this.$welcomeMessage = str2;
        this.$formState = sortType;
        this.$previewModel = filterState;
        this.$selectionOnChange = function12;
        this.$onClickEdit = function13;
        this.$continueTitle = list2;
        this.$formLabel = filterSpec;
        this.$onClickContinue = function14;
        this.$destAddress = list3;
        this.$validAddresses = j;
        this.$onDismiss = function15;
        this.$showDeleteConfirmDialog = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // The flag is the fixed B(1) rather than anything taken from the fields, so every replay
        // sends the same value.
        ProductScreens.ProductDetailContent(this.$mode, this.$selections, this.$showCountControl, this.$requestState, this.$isAtMin, this.$isAtLimit, this.$resultError, this.$showAdded, this.$welcomeTitle, this.$onMessageClick, this.$actionType, this.$welcomeMessage, this.$formState, this.$previewModel, this.$selectionOnChange, this.$onClickEdit, this.$continueTitle, this.$formLabel, this.$onClickContinue, this.$destAddress, this.$validAddresses, this.$onDismiss, this.$showDeleteConfirmDialog, composer, g1.b_2.B(1));
        return Unit.INSTANCE;
    }
}
