package ui

import com.quavotor.whabe.databinding.FragmentSearchBinding

// The search screen's views under the names ClickHandler 18 reads them by.
val FragmentSearchBinding.searchView get() = searchField
val FragmentSearchBinding.resultsList get() = searchResults
val FragmentSearchBinding.recentList get() = categories
