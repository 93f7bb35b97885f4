/*
 * Binder stub for the IFido2AppCallbacks interface that receives a Status and a PendingIntent from
 * a remote caller. It hands both to the stored ResultCallback through ApiBridge.deliverResult.
 * onTransact checks the interface token, reads two optional parcelables and rejects parcels with
 * leftover bytes.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.anim.ApiBridge;

import app.callback.ResultCallback;

import app.protocol.ProtocolConstants;

import app.util3.AppUtils;

import com.google.android.gms.common.api.Status;

public final class Fido2CallbackStub extends Binder implements IInterface {
    public final ResultCallback callback;

    public Fido2CallbackStub(ResultCallback resultCallback) {
        this.callback = resultCallback;
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF are Binder system transactions, which super handles. Only user
        // codes get the interface token check.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int i3 = ProtocolConstants.version;
        // Each parcelable is preceded by an int: 0 means null, and anything else means the object
        // follows.
        Status statusCreateFromParcel = parcel.readInt() == 0 ? null : (Status) creator.createFromParcel(parcel);
        Parcelable.Creator<PendingIntent> creator2 = PendingIntent.CREATOR;
        PendingIntent pendingIntentCreateFromParcel = parcel.readInt() == 0 ? null : (PendingIntent) creator2.createFromParcel(parcel);
        int iDataAvail = parcel.dataAvail();
        // Unread bytes mean the sender wrote a layout this reader does not match, so the call
        // fails instead of delivering misread data.
        if (iDataAvail > 0) {
            throw new BadParcelableException(AppUtils.concatWithIndex(iDataAvail, "Parcel data not fully consumed, unread size: "));
        }
        ApiBridge.deliverResult(statusCreateFromParcel, pendingIntentCreateFromParcel, this.callback);
        return true;
    }
}
