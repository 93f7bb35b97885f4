// Stand-in for the Toaster library (com.hjq.toast), which no public registry serves: the style type.
package com.hjq.toast.config

/**
 * Empty, while the library's interface declares the toast view and its placement.
 */
interface IToastStyle
