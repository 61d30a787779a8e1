/*
 * Handles clicks on the new-post screen by the action code fixed when the listener is built. Codes
 * 0–2 and 9 work on the first image slot. Codes 5–7 and every code not listed work on the second
 * slot. They do so by setting fragment.firstSlotActive before calling the fragment's crop, edit or
 * camera routines. Code 3 goes back, 4 opens a system content picker when a slot is free, and 8
 * opens another screen with a flag set.
 */
package app.listeners2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.mainNavController
import app.navigation.openScreen
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.presentation.main.NewPostFragment

class NewPostClickListener(
    private val fragment: NewPostFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Clears the first slot: hides its remove button, nulls the image value and blanks the
            // view.
            0 -> {
                fragment.binding.slotOneRemove.visibility = View.INVISIBLE
                fragment.firstSlotActive = true

                fragment.viewModel.firstImage.value = null
                fragment.binding.slotOneImage.setImageURI(Uri.EMPTY)

                // With camera permission, callOnClick runs the slot image's own click listener so
                // the user can refill it at once. Without permission the slot simply stays empty.
                if (fragment.viewModel.hasCameraPermission(fragment.requireContext())) {
                    fragment.binding.slotOneImage.callOnClick()
                }
            }

            1 -> {
                // The flag is set before launchCrop so the fragment knows which slot the call
                // belongs to.
                fragment.firstSlotActive = true
                fragment.launchCrop()
            }

            2 -> {
                fragment.firstSlotActive = true
                fragment.launchEdit()
            }

            3 -> {
                (fragment.requireActivity() as MainActivity).mainNavController().popBackStack()
            }

            4 -> {
                // The picker opens only while at least one slot is empty. With both images set,
                // the click does nothing.
                if (fragment.viewModel.firstImage.value == null || fragment.viewModel.secondImage.value == null) {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT

                    intent.putExtra(Intent.EXTRA_MIME_TYPES, NewPostFragment.MIME_TYPES)

                    fragment.cameraLauncher.launch(intent)
                }
            }

            // Mirrors code 0 for the second slot, but leaves firstSlotActive unchanged.
            5 -> {
                fragment.binding.slotTwoRemove.visibility = View.INVISIBLE

                fragment.viewModel.secondImage.value = null
                fragment.binding.slotTwoImage.setImageURI(Uri.EMPTY)

                if (fragment.viewModel.hasCameraPermission(fragment.requireContext())) {
                    fragment.binding.slotTwoImage.callOnClick()
                }
            }

            6 -> {
                fragment.firstSlotActive = false
                fragment.launchCrop()
            }

            7 -> {
                fragment.firstSlotActive = false
                fragment.launchEdit()
            }

            8 -> {
                val bundle = Bundle()
                bundle.putBoolean(
                    "cross_button_visibility",
                    true
                )

                fragment.requireActivity().openScreen(
                    false,
                    bundle
                )
            }

            9 -> {
                fragment.firstSlotActive = true

                fragment.openCameraOrRequestPermission()
            }

            else -> {
                // The else branch catches every code outside 0–9, negatives included.
                fragment.firstSlotActive = false

                fragment.openCameraOrRequestPermission()
            }
        }
    }
}
