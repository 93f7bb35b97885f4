package app.welcome

import androidx.annotation.DrawableRes

/** One page of the guide: its title, its description and its picture. */
data class WelcomeFeature(
    val title: String,
    val description: String,
    @DrawableRes val imageRes: Int
)
