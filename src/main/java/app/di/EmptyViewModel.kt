package app.di

import androidx.lifecycle.ViewModel

/** ViewModel without dependencies or state. */
class EmptyViewModel : ViewModel()
