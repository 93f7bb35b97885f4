// Stand-in for the Google sign-in service: it lets the app's own sign-in code run where no Google
// service can be had. It does not rebuild the service; it only answers a sign-in with the result
// Intent the real play-services-auth library reads (GoogleSignIn.getSignedInAccountFromIntent).
package signin

import android.content.Intent
import android.os.Parcel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

object GoogleSignInStandIn {

    /**
     * The result of a sign-in as [email] with [idToken]: the signed-in account under the extra
     * "googleSignInAccount", built through the account's own Parcelable creator.
     */
    fun signedIn(email: String, idToken: String): Intent {
        val parcel = Parcel.obtain()
        try {
            val start = SafeParcelWriter.beginObjectHeader(parcel)
            SafeParcelWriter.writeInt(parcel, 1, 3)
            SafeParcelWriter.writeString(parcel, 2, email, false)
            SafeParcelWriter.writeString(parcel, 3, idToken, false)
            SafeParcelWriter.writeString(parcel, 4, email, false)
            SafeParcelWriter.writeLong(parcel, 8, Long.MAX_VALUE / 1000)
            SafeParcelWriter.writeString(parcel, 9, email, false)
            SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
            SafeParcelWriter.finishObjectHeader(parcel, start)
            parcel.setDataPosition(0)
            val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
            return Intent().putExtra("googleSignInAccount", account)
        } finally {
            parcel.recycle()
        }
    }
}
