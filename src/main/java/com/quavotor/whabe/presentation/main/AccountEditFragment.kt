/*
 * Lets the user edit the profile name, bio and photo, starting from the EditData passed under
 * "Edit", and enables save only while the inputs differ from those starting values. onCreateView
 * records the original name and bio and fills the inputs. It then attaches text watchers and
 * LiveData observers, which call back into this fragment through its public fields and the
 * companion's updateSaveButton. A photo returned to onActivityResult is shown at once and may be
 * pushed into the view model's photoUri. Save and photo taps go to one click listener class, told
 * apart by an integer, and setLoading overlays a blurred loader.
 */
package com.quavotor.whabe.presentation.main

import account.AccountEditBioObserver
import app.listeners2.AccountEditBioWatcher
import app.listeners2.AccountEditClickListener
import account.AccountEditLoadingObserver
import app.listeners2.AccountEditNameWatcher
import app.listeners2.loadData
import account.AccountEditPhotoObserver
import account.AccountEditPhotoUriObserver
import account.AccountEditSaveObserver
import app.listeners2.MainScreenFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.quavotor.whabe.R
import databinding.AccountEditBinding
import app.home.Refreshable
import app.home.TopNavigatorState
import images.loadImageCroppedAlt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.EditData
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.setupBlur
import app.viewmodels.AccountEditViewModel

class AccountEditFragment : MainScreenFragment(), Refreshable {

    /**
     * Set in onCreateView; setLoading, onActivityResult and updateSaveButton read it, so they need
     * the view to exist.
     */
    lateinit var binding: AccountEditBinding
    val viewModel: AccountEditViewModel by viewModel()
    /**
     * These are public JVM fields so that the external observers, watchers and click listener can
     * read and write this state. originalName and originalBio are the baseline that
     * updateSaveButton compares against.
     */
    @JvmField val bioLiveData = MutableLiveData<String>()
    @JvmField val photoLiveData = MutableLiveData<String>()
    @JvmField var originalName = ""
    @JvmField var originalBio = ""
    @JvmField var photoUri = Uri.EMPTY

    /**
     * Turning it on sets up blur over the root, hides the soft keyboard using the root's window
     * token, and shows the loader. Turning it off only hides the loader.
     */
    fun setLoading(value: Boolean) {
        if (value) {
            requireActivity().setupBlur(
                binding.loader.blurView,
                binding.root
            )
            val imm =
                requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            binding.loader.root.visibility = View.VISIBLE
        } else {
            binding.loader.root.visibility = View.GONE
        }
    }

    /**
     * Refreshing pops the back stack of the enclosing NavHostFragment; the cast throws
     * ClassCastException if the parent is any other fragment.
     */
    override fun refresh() {
        (parentFragment as NavHostFragment)
            .navController
            .popBackStack()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode only, not requestCode; codes other than RESULT_OK and 64 are
        // ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.data!!.let {
                    // The returned URI is always shown in the photo view, but only a URI with a
                    // non-empty path is handed to the view model.
                    if (!it.path.isNullOrEmpty()) {
                        viewModel.photoUri.value = it
                    }
                    binding.profilePhoto.loadImageCroppedAlt(it)
                    binding.profilePhoto.clipToOutline = true
                }
            }

            // Error result reported by the image picker
            64 -> {
                Log.e(
                    "ImagePicker",
                    data?.getStringExtra("extra.error") ?: "Unknown Error!"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(
            R.layout.fragment_account_edit,
            null,
            false
        )
        binding = AccountEditBinding.bind(view)
        val topNavigatorState = TopNavigatorState(
            true,
            isCenterTitleVisible = false,
            isMoreIconVisible = false,
            isChatIconVisible = false,
            controller = this
        )
        // setUpNavigator runs before setTopNavigatorState. The uppercase edit title is set on the
        // host, which must be a MainActivity or the cast throws.
        setUpNavigator()
        setTopNavigatorState(topNavigatorState)
        requireContext().getString(R.string.edit).let {
            (activity as MainActivity).setCenterTitle(it.uppercase())
        }

        // The "Edit" argument is required, because a missing one makes the non-null cast throw. A
        // null bio becomes an empty original, so it compares equal to the empty input that
        // setText(null) leaves.
        val data = arguments?.get("Edit") as EditData

        originalName = data.name
        originalBio = data.bio ?: ""

        // Each observer is tied to viewLifecycleOwner, so it stops with the current view and is
        // recreated with the next one.
        bioLiveData.observe(viewLifecycleOwner, AccountEditBioObserver(this))
        photoLiveData.observe(viewLifecycleOwner, AccountEditPhotoObserver(this))
        viewModel.saveState.observe(viewLifecycleOwner, AccountEditSaveObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, AccountEditLoadingObserver(this))
        viewModel.photoUri.observe(viewLifecycleOwner, AccountEditPhotoUriObserver(this))

        // The text is filled in before the watchers are added, so loading the starting values
        // fires no watcher and the save button keeps its initial state.
        with(binding) {
            with(bioInput) {
                setText(data.bio)
            }
            with(nameInput) {
                setText(data.name)
            }
            with(bioInput) {
                addTextChangedListener(AccountEditNameWatcher(this@AccountEditFragment))
            }
            with(nameInput) {
                addTextChangedListener(AccountEditBioWatcher(this@AccountEditFragment))
            }
        }

        // The stored image loads only when EditData has a non-empty image. It runs on the main
        // dispatcher in lifecycleScope, so it is cancelled with the fragment, and clipToOutline is
        // set once loadData returns.
        if (!data.image.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadData(data)
                binding.profilePhoto.clipToOutline = true
            }
        }
        with(binding) {
            saveBtn.setOnClickListener(AccountEditClickListener(this@AccountEditFragment, 0))
            photoBtn.setOnClickListener(AccountEditClickListener(this@AccountEditFragment, 1))
        }
        return binding.root
    }

    companion object {

        /**
         * When type is true, text is the new name and the bio input is the other field; when
         * false, text is the new bio and the name input is the other field. Both branches leave
         * the button enabled exactly when either field differs from its original. For example,
         * with originals "Ann" and "hi", typing "Anne" enables save, and typing "Ann" again while
         * the bio is still "hi" disables it.
         */
        @JvmStatic fun updateSaveButton(accountEditFragment: AccountEditFragment, type: Boolean, text: String) {
            val primaryInput = if (type) accountEditFragment.originalName else accountEditFragment.originalBio
            val secondaryInput =
                if (type) accountEditFragment.binding.bioInput.text.toString() else accountEditFragment.binding.nameInput.text.toString()
            val secondaryToValidate = if (type) accountEditFragment.originalBio else accountEditFragment.originalName

            if (!accountEditFragment.binding.saveBtn.isEnabled) {
                if (text != primaryInput) accountEditFragment.binding.saveBtn.isEnabled = true
                else accountEditFragment.binding.saveBtn.isEnabled = secondaryToValidate != secondaryInput

            } else {
                accountEditFragment.binding.saveBtn.isEnabled = !(text == primaryInput && secondaryToValidate == secondaryInput)
            }
        }

        const val DEFAULT_VALUE = 0
    }

}
