// Stand-in for the Toaster library (com.hjq.toast): the styles the app names. The stand-in shows
// plain android.widget.Toast messages, so a style only records the choice.
package com.hjq.toast.style

import com.hjq.toast.config.IToastStyle

open class BlackToastStyle : IToastStyle

class WhiteToastStyle : BlackToastStyle()

class CustomToastStyle(val layoutId: Int) : IToastStyle
