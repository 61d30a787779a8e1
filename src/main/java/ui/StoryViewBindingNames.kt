package ui

import android.view.View
import com.quavotor.whabe.databinding.FragmentStoryBinding

// The story screen's progress bar under the name ClickHandler 15 reads it by.
val FragmentStoryBinding.storiesProgressView: View get() = progressView
