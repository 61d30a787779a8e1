package com.quavotor.whabe.presentation.start

import androidx.fragment.app.Fragment

/** Base of the start screens shown in StartActivity's navigation host (welcome, terms). */
open class BaseFragment : Fragment()
