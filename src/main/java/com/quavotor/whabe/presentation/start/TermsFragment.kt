/*
 * Displays one policy document chosen by the PolicyType argument and lets the user go back. In
 * onCreateView the observer on viewModel.document is registered before loadDocument is called, so
 * every state the view model publishes drives the screen. Loading shows a blurred loader over
 * hidden text. Success renders the HTML text. Error hides the loader and may show a toast.
 */
package com.quavotor.whabe.presentation.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.quavotor.whabe.app.core.DocumentHandler
import app.utils.CoreHelper
import com.quavotor.whabe.app.utils.applyBlur
import com.quavotor.whabe.app.viewmodels.TermsViewModel
import com.quavotor.whabe.databinding.FragmentTermsBinding
import com.quavotor.whabe.utils.PolicyType
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsFragment : BaseFragment() {

    private val viewModel: TermsViewModel by viewModel()
    private lateinit var binding: FragmentTermsBinding

    /**
     * Swaps between the loader and the scroll view. INVISIBLE rather than GONE keeps the layout
     * size stable, and the blur is applied only when loading starts.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            requireActivity().applyBlur(
                binding.loader.blurView,
                binding.root
            )
            binding.scroll.visibility = View.INVISIBLE
            binding.loader.root.visibility = View.VISIBLE
        } else {
            binding.loader.root.visibility = View.INVISIBLE
            binding.scroll.visibility = View.VISIBLE
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsBinding.inflate(layoutInflater)


        viewModel.document.observe(viewLifecycleOwner, Observer {
            when(it) {
                is DocumentHandler.Error -> {
                    showLoading(false)
                    // A null message resource ends loading silently, with no toast.
                    it.errorMessageRes?.let {msg ->
                        Toast.makeText(
                            requireActivity(),
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                DocumentHandler.Loading -> {
                    showLoading(true)
                }
                is DocumentHandler.Success -> {
                    showLoading(false)
                    binding.text.text = CoreHelper.fromHtml(it.text)
                }
            }
        })

        showLoading(true)
        // The argument must be present under this key; the cast throws if it is missing.
        val type = arguments?.get("PolicyType") as PolicyType

        showLoading(true)
        // The type carries string resource ids for both the file name and the title.
        val filename = requireContext().getString(type.fileNameId)
        viewModel.loadDocument(filename)

        binding.title.text = requireContext().getString(type.titleRes)
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
