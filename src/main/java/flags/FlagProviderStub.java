/*
 * Dispatches incoming Binder transactions to flag lookups on the concrete subclass. That subclass
 * must also be an f_2, because onTransact casts this to it. Each call code reads its arguments
 * from data in a fixed order, calls one provider method, and writes the no-exception header and
 * then the result into reply.
 */
package flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import gc.a_2;
import gc.c_2;

import mc.e_2;
import mc.f_2;

import flags.b_2;

public abstract class FlagProviderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is 0x00FFFFFF, the top of Binder's user call-code range. Codes above it go to
        // Binder's own handling. Any other code must carry this binder's interface descriptor, or
        // enforceInterface throws.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        } else {
            // A code above the range that super did not handle also reaches this switch, matches
            // no case and returns false.
            e_2 provider = (f_2) this;
            switch (code) {
                case 1:
                    IBinder binder = data.readStrongBinder();
                    a_2 wrapper;
                    if (binder == null) {
                        wrapper = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                        // A same-process binder that already implements a_2 is used directly.
                        // Otherwise it is wrapped in a new c_2 built from the interface name and
                        // 2.
                        wrapper = local instanceof a_2 ? (a_2) local
                                : new c_2(binder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
                    }
                    provider.init(wrapper);
                    reply.writeNoException();
                    return true;
                case 2:
                    String key = data.readString();
                    int marker = b_2.a;
                    // Java evaluates arguments left to right, so the key is read first, then the
                    // default as an int (non-zero means true), then the trailing int, in the order
                    // the caller wrote them.
                    boolean booleanValue = provider.getBooleanFlagValue(key, data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(booleanValue ? 1 : 0);
                    return true;
                case 3:
                    int intValue = provider.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intValue);
                    return true;
                case 4:
                    long longValue = provider.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(longValue);
                    return true;
                case 5:
                    String stringValue = provider.getStringFlagValue(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(stringValue);
                    return true;
                default:
                    return false;
            }
        }
    }
}
