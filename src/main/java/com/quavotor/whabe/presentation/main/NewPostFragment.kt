/*
 * Runs a new-post screen with two image slots and a description step. Each slot takes one image: a
 * CameraX capture, a gallery pick, or a crop (UCrop) or edit (EditPhotoActivity) of that slot's
 * image. Every path ends in saveBitmap and then showCapturedImage. saveBitmap writes a fresh JPEG,
 * records it as the slot's Uri and publishes it through the view model's photoFile or
 * thumbnailFile; showCapturedImage shows it and moves the camera to the other slot.
 * firstSlotActive is the shared switch that decides which slot each step reads and writes, so
 * crop, edit and delete set it before acting. Files made along the way are collected in tempFiles
 * and deleted in onDestroy.
 */
package com.quavotor.whabe.presentation.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.yalantis.ucrop.UCrop
import com.whabe.filter.edit.EditPhotoActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import databinding.NewPostBinding
import app.listeners2.MainScreenFragment
import app.listeners2.NewPostClickListener2
import app.listeners2.NewPostWarningHandler
import app.home.TopNavigatorState
import utils.colorText
import utils.fromHtml
import viewmodel.NewPostViewModel
import views.setupBlurView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Users with no registered id see only an authorisation gate; the camera, gallery and slot
 * controls are wired in onViewCreated only for registered users.
 */
class NewPostFragment : MainScreenFragment() {

    lateinit var binding: NewPostBinding
    /**
     * Stays null until startCamera's provider listener has bound the camera, and is replaced on
     * every rebind.
     */
    @JvmField var imageCapture: ImageCapture? = null
    @JvmField var cameraProvider: ProcessCameraProvider? = null
    val viewModel: NewPostViewModel by viewModel()
    /**
     * Toggled by flipCamera and read by decodeRotatedBitmap, which mirrors only while the front
     * camera is selected.
     */
    @JvmField var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Names the slot the next image goes into; showCapturedImage flips it after every shown image.
     */
    @JvmField var firstSlotActive = true
    /**
     * File Uri of the slot's latest saved bitmap; Uri.EMPTY means the slot has no image, and crop
     * and edit then return early.
     */
    @JvmField var selectedFirstUri: Uri = Uri.EMPTY
    @JvmField var selectedSecondUri: Uri = Uri.EMPTY
    /**
     * Destination of the latest crop or edit, created in createOutputUri.
     */
    private var editedUri: Uri? = Uri.EMPTY
    private val tempFiles = ArrayList<File>()

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val selectedUri = activityResult.data?.data
        // A cancelled pick or a result without data does nothing. A pick is decoded straight from
        // the resolver at full size, unlike camera captures.
        if (activityResult.resultCode == Activity.RESULT_OK && selectedUri != null) {
            // An unreadable or undecodable pick saves nothing and shows a toast.
            val bitmap = runCatching {
                requireContext().contentResolver.openInputStream(selectedUri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }.getOrNull()
            if (bitmap != null) {
                saveBitmap(bitmap)
                showCapturedImage(bitmap)
            } else {
                Toast.makeText(requireContext(), "Unable to load the selected image.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * CropImageContract returns Uri.EMPTY for a cancel or crop error. The loader is hidden first
     * in every case, and a successful crop is re-saved to a new file, so the slot Uri moves off
     * the crop destination.
     */
    private val cropLauncher = registerForActivityResult(
        CropImageContract()
    ) {
        setLoader(false)
        if (it != Uri.EMPTY) {
            val bitmap = BitmapFactory.decodeFile(it.path)
            if (bitmap != null) {
                saveBitmap(bitmap)
                showCapturedImage(bitmap)
            }
        }
    }

    private val editLauncher = registerForActivityResult(
        EditPhotoContract()
    ) {
        setLoader(false)
        // The result is null for OK without the edited_image extra and Uri.EMPTY for any other
        // outcome; both leave the slot's image unchanged.
        if (it != null && it != Uri.EMPTY) {
            val bitmap = BitmapFactory.decodeFile(it.path)
            if (bitmap != null) {
                saveBitmap(bitmap)
                showCapturedImage(bitmap)
            }
        }
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        if (permissionGranted) {
            showCameraPreview()
        }
    }

    // Rotates the decoded photo according to its EXIF orientation and mirrors front camera shots
    @Throws(IOException::class)
    private fun decodeRotatedBitmap(file: File): Bitmap? {
        val options = BitmapFactory.Options()
        // BitmapFactory rounds the sample size down to a power of two, so this decodes at half
        // width and height: a 4000x3000 capture comes out at 2000x1500.
        options.inSampleSize = 3
        var bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath, options)
        if (bitmap != null) {
            // Only the three pure rotations are applied. Mirrored or transposed tags, and a
            // missing tag (default 0), leave the bitmap as decoded.
            val degrees = when (ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> null
            }
            if (degrees != null) {
                val matrix = Matrix()
                matrix.postRotate(degrees)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }
        // Mirrors left to right after rotating, using the selector current when this runs rather
        // than when the photo was taken.
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            bitmap = if (bitmap != null) {
                val matrix = Matrix()
                matrix.preScale(-1f, 1f)
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else {
                null
            }
        }
        return bitmap
    }

    private fun openCameraIfPermitted() {
        // With permission the preview shows at once; otherwise permissionLauncher's result decides
        // whether showCameraPreview runs.
        if (viewModel.hasCameraPermission(requireContext())) {
            showCameraPreview()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be MainActivity, since the cast throws otherwise. Its bottom navigation
        // and fab are hidden here and not restored in this class.
        val activity = activity as MainActivity
        (activity.binding.bottomNavigation as BottomNavigationView).visibility = View.GONE
        activity.binding.fab.visibility = View.GONE
        setOverlayVisible(false)
        // Inflated without a parent and then bound, so no layout params from the container reach
        // the root view.
        binding = NewPostBinding.bind(layoutInflater.inflate(R.layout.fragment_new_post, null, false))
        return binding.root
    }

    override fun onDestroy() {
        Log.e("onDestroy", "list of files = ${tempFiles.size}")
        // Runs when the fragment is destroyed, not its view, so the files survive while the
        // fragment sits in the back stack.
        deleteTempFiles()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty id means the user is not registered. The gate replaces the publish layout, and
        // none of the camera or post controls below get wired.
        if (ApplicationInfo.registeredUserId.isEmpty()) {
            applyUiState(
                TopNavigatorState(
                    title = requireContext().getString(R.string.app_name).uppercase(),
                )
            )
            showMainNavigation()
            binding.authorisationGate.root.visibility = View.VISIBLE
            binding.publishLayout.visibility = View.GONE
            binding.authorisationGate.button.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } else {
            binding.title.text = fromHtml(
                colorText(requireContext().getString(R.string.new_title), requireContext().getColor(R.color.primary_green)) +
                        colorText(requireContext().getString(R.string.post_title), requireContext().getColor(R.color.gray_dark))
            )
            // Only an explicit false takes this branch; a missing argument reads as null and
            // starts the camera at once. Here makePhoto stays disabled and slot taps ask for
            // permission, until a shown preview calls enableSlotSelection.
            if (arguments?.getBoolean("is_camera_granted") == false) {
                binding.makePhoto.isEnabled = false
                binding.firstPreview.visibility = View.GONE
                binding.firstImage.visibility = View.VISIBLE
                binding.firstImage.setOnClickListener {
                    firstSlotActive = true
                    openCameraIfPermitted()
                }
                binding.secondImage.setOnClickListener {
                    firstSlotActive = false
                    openCameraIfPermitted()
                }
            } else {
                // startCamera is asynchronous, so imageCapture is set only once the provider is
                // ready.
                startCamera(binding.firstPreview)
                enableSlotSelection()
            }

            binding.crossBtn.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            binding.makePhoto.setOnClickListener {
                // Taps before the first bind completes are ignored.
                val capture = imageCapture ?: return@setOnClickListener
                val file = viewModel.createImageFile(requireContext())
                // The raw capture is tracked for deletion. saveBitmap writes a second, rotated
                // copy, and that copy is the one the slot uses.
                tempFiles.add(file)
                setLoader(true)
                // The callbacks run on the main executor, which the LiveData writes in saveBitmap
                // and the view updates need.
                capture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(requireContext()),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            val bitmap = decodeRotatedBitmap(file)
                            if (bitmap != null) {
                                saveBitmap(bitmap)
                                showCapturedImage(bitmap)
                            }
                            setLoader(false)
                        }

                        // A failed capture leaves the slot unchanged; its file stays listed in
                        // tempFiles.
                        override fun onError(exception: ImageCaptureException) {
                            setLoader(false)
                        }
                    }
                )
            }

            binding.gallery.setOnClickListener {
                galleryLauncher.launch(
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES)
                    }
                )
            }

            binding.flipCamera.setOnClickListener {
                // Switches between the two default cameras only. It rebinds on the active slot's
                // preview, which also replaces imageCapture.
                cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                if (viewModel.hasCameraPermission(requireContext())) {
                    startCamera(if (firstSlotActive) binding.firstPreview else binding.secondPreview)
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            binding.next.setOnClickListener {
                NewPostClickListener2(this@NewPostFragment, binding, 2).onClick(it)
            }

            // Each non-null file re-installs the first slot's crop, edit and delete listeners, so
            // delete always removes the latest file. A null value is skipped and leaves the
            // container and listeners as they were.
            viewModel.photoFile.observe(viewLifecycleOwner) { photoFile ->
                if (photoFile == null) return@observe
                binding.firstEditContainer.visibility = View.VISIBLE
                binding.firstCrop.setOnClickListener {
                    firstSlotActive = true
                    setLoader(true)
                    cropSelectedImage()
                }
                binding.firstEdit.setOnClickListener {
                    firstSlotActive = true
                    setLoader(true)
                    editSelectedImage()
                }
                binding.firstDelete.setOnClickListener {
                    binding.firstEditContainer.visibility = View.GONE
                    firstSlotActive = true
                    selectedFirstUri = Uri.EMPTY
                    // Clearing the value first means showPublishLayout no longer decodes this
                    // file. The file itself is removed only after the camera is reopened on this
                    // slot.
                    viewModel.photoFile.value = null
                    openCameraIfPermitted()
                    photoFile.delete()
                }
            }

            // Same flow as the photoFile observer, for the second slot with firstSlotActive set to
            // false.
            viewModel.thumbnailFile.observe(viewLifecycleOwner) { thumbnailFile ->
                if (thumbnailFile == null) return@observe
                binding.secondEditContainer.visibility = View.VISIBLE
                binding.secondCrop.setOnClickListener {
                    firstSlotActive = false
                    setLoader(true)
                    cropSelectedImage()
                }
                binding.secondEdit.setOnClickListener {
                    firstSlotActive = false
                    setLoader(true)
                    editSelectedImage()
                }
                binding.secondDelete.setOnClickListener {
                    binding.secondEditContainer.visibility = View.GONE
                    firstSlotActive = false
                    selectedSecondUri = Uri.EMPTY
                    viewModel.thumbnailFile.value = null
                    openCameraIfPermitted()
                    thumbnailFile.delete()
                }
            }

            viewModel.cameraPermissionGranted.observe(viewLifecycleOwner) { isGranted ->
                if (isGranted == true) {
                    binding.firstPreview.visibility = View.VISIBLE
                }
            }

            viewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
                if (!errorMsg.isNullOrEmpty()) {
                    setLoader(false)
                    NewPostWarningHandler(this@NewPostFragment).invoke(errorMsg)
                }
            }
        }
    }

    private fun createOutputUri(): Uri {
        // The name depends only on the slot, so every crop or edit of a slot writes to the same
        // first.jpeg or second.jpeg, overwriting the last result. The file is listed in tempFiles
        // again on each call.
        val file = File(viewModel.getPhotoDirectory(requireContext()), "${if (firstSlotActive) "first" else "second"}.jpeg")
        tempFiles.add(file)
        return Uri.fromFile(file)
    }

    private fun showCapturedImage(bitmap: Bitmap) {
        // Clicking the other slot's image runs whatever listener it holds. The enableSlotSelection
        // one activates that slot and opens its preview; the permission-branch one goes through
        // openCameraIfPermitted. The explicit flip afterwards keeps firstSlotActive on the other
        // slot even without permission. Example: a capture in slot one shows there, slot two's
        // preview opens, and firstSlotActive ends false.
        if (firstSlotActive) {
            binding.firstImage.setImageBitmap(bitmap)
            binding.firstImage.visibility = View.VISIBLE
            binding.firstPreview.visibility = View.GONE
            if (viewModel.hasCameraPermission(requireContext())) {
                binding.secondImage.callOnClick()
            }
            firstSlotActive = false
        } else {
            binding.secondImage.setImageBitmap(bitmap)
            binding.secondImage.visibility = View.VISIBLE
            binding.secondPreview.visibility = View.GONE
            if (viewModel.hasCameraPermission(requireContext())) {
                binding.firstImage.callOnClick()
            }
            firstSlotActive = true
        }
    }

    private fun cropSelectedImage() {
        // The output Uri is created and tracked before the slot check, so an early return still
        // adds a tempFiles entry.
        editedUri = createOutputUri()
        val inputUris = if (firstSlotActive) {
            // Uri.EMPTY means the slot has no saved image yet, so there is nothing to crop.
            if (selectedFirstUri.toString().isEmpty()) return
            listOf(selectedFirstUri, editedUri ?: return)
        } else {
            if (selectedSecondUri.toString().isEmpty()) return
            listOf(selectedSecondUri, editedUri ?: return)
        }
        // Index 0 is the source and index 1 the destination, matching
        // CropImageContract.createIntent.
        cropLauncher.launch(inputUris)
    }

    private fun editSelectedImage() {
        editedUri = createOutputUri()
        val editPhotoBundle: Bundle = if (firstSlotActive) {
            // Returns when the active slot holds no saved image.
            if (selectedFirstUri.toString().isEmpty() || editedUri == null) return
            Bundle().apply {
                // Both keys travel inside the bundle that EditPhotoContract puts under the
                // "bundle" extra; the result comes back under edited_image.
                putParcelable("image_uri", selectedFirstUri)
                putParcelable("edited_image", editedUri)
            }
        } else {
            if (selectedSecondUri.toString().isEmpty() || editedUri == null) return
            Bundle().apply {
                putParcelable("image_uri", selectedSecondUri)
                putParcelable("edited_image", editedUri)
            }
        }
        editLauncher.launch(editPhotoBundle)
    }

    @Throws(IOException::class)
    private fun saveBitmap(bitmap: Bitmap) {
        val file = viewModel.createImageFile(requireContext())
        tempFiles.add(file)

        FileOutputStream(file).use {
            // use closes the stream even when writing throws, and the IOException then reaches the
            // caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
        }

        // firstSlotActive must already name the target slot, since it picks which Uri and LiveData
        // receive the file. Setting the LiveData fires the observer that shows that slot's edit
        // controls; setValue needs the main thread, which every caller here is on.
        when (firstSlotActive) {
            true -> {
                selectedFirstUri = file.toUri()
                viewModel.photoFile.value = file
            }

            false -> {
                selectedSecondUri = file.toUri()
                viewModel.thumbnailFile.value = file
            }
        }

        tempFiles.add(file)
    }

    private fun enableSlotSelection() {
        // Once a preview exists, slot taps switch slots and open the camera directly, replacing
        // the permission-asking listeners from onViewCreated.
        binding.makePhoto.isEnabled = true

        binding.secondImage.setOnClickListener {
            firstSlotActive = false
            showCameraPreview()
        }

        binding.firstImage.setOnClickListener {
            firstSlotActive = true
            showCameraPreview()
        }
    }

    private fun showPublishLayout() {
        if (viewModel.photoFile.value != null) {
            // Decodes the slot files at full size for the description thumbnails.
            binding.firstImageDescription.setImageBitmap(BitmapFactory.decodeFile(viewModel.photoFile.value?.path))
        }
        if (viewModel.thumbnailFile.value != null) {
            binding.secondImageDescription.setImageBitmap(BitmapFactory.decodeFile(viewModel.thumbnailFile.value?.path))
        }
        //Save text inputs to ViewModel
        binding.description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Copies the full text on every change, so textInput always matches the field.
                viewModel.textInput.value = s.toString()
            }
        })

        // Swaps the photo step for the description step; setupPostViews undoes exactly these five
        // visibility changes.
        binding.createPostLayout.visibility = View.GONE
        binding.bottomOptions.visibility = View.GONE
        binding.editsLayout.visibility = View.GONE
        binding.makePhoto.visibility = View.GONE
        binding.descriptionLayout.visibility = View.VISIBLE
    }

    fun setLoader(status: Boolean) {
        // Dispatchers.Main posts instead of running inline, so the change lands after the current
        // callback returns. lifecycleScope drops it once the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (status) {
                // The blur is set up again on every show, and the soft keyboard is closed before
                // the overlay appears.
                setupBlurView(requireActivity(), binding.loader.blurView, binding.root)
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
                binding.loader.root.visibility = View.VISIBLE
            } else {
                binding.loader.root.visibility = View.GONE
            }
        }
    }

    private fun showCameraPreview() {
        // Called first so slot taps open previews directly from now on.
        enableSlotSelection()
        val preview: PreviewView
        if (firstSlotActive) {
            binding.firstPreview.visibility = View.VISIBLE
            binding.firstImage.visibility = View.GONE
            preview = binding.firstPreview
        } else {
            binding.secondPreview.visibility = View.VISIBLE
            binding.secondImage.visibility = View.GONE
            preview = binding.secondPreview
        }
        startCamera(preview)
    }

    fun startCamera(preview: PreviewView) {
        val context: Context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            {
                val provider = cameraProviderFuture.get()
                cameraProvider = provider
                val previewUseCase = Preview.Builder().build().also {
                    it.setSurfaceProvider(preview.surfaceProvider)
                }
                val capture = ImageCapture.Builder().build()
                imageCapture = capture
                // The provider is process-wide. Unbinding first releases the previous preview and
                // capture before the new pair is bound to whichever PreviewView is now the target.
                provider.unbindAll()
                // Bound to the view lifecycle, so the camera closes when the view is destroyed.
                provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, previewUseCase, capture)
            },
            ContextCompat.getMainExecutor(
                requireContext()
            )
        )
    }

    private fun deleteTempFiles() {
        if (tempFiles.isNotEmpty()) {
            // Delete results are ignored, so files already gone, such as one removed by a slot's
            // delete button, are harmless. The list is cleared either way.
            tempFiles.forEach { it.delete() }
            tempFiles.clear()
        }
    }

    class CropImageContract : ActivityResultContract<List<Uri>, Uri>() {
        override fun createIntent(context: Context, input: List<Uri>): Intent {
            // Input needs at least two Uris: the source at 0 and the destination at 1. The crop is
            // fixed to a square.
            return UCrop.of(
                input[0],
                input[1]
            )
                .withAspectRatio(1f, 1f)
                .getIntent(context)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri {
            // A cancel and a crop error both map to Uri.EMPTY, which cropLauncher treats as no
            // change.
            return if (resultCode == Activity.RESULT_CANCELED || resultCode == UCrop.RESULT_ERROR) Uri.EMPTY
            else UCrop.getOutput(intent!!)!!
        }
    }

    class EditPhotoContract : ActivityResultContract<Bundle, Uri?>() {
        override fun createIntent(context: Context, input: Bundle) =
            Intent(context, EditPhotoActivity::class.java).apply {
                putExtra("bundle", input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtra("edited_image")
            else Uri.EMPTY
    }

    // The names the new-post click listener (app.listeners2.NewPostClickListener) calls.

    /** Crops the image of the active slot. */
    fun launchCrop() = cropSelectedImage()

    /** Opens the photo editor on the image of the active slot. */
    fun launchEdit() = editSelectedImage()

    /** The picker launcher the gallery button uses (an ACTION_GET_CONTENT intent). */
    val cameraLauncher get() = galleryLauncher

    /** Shows the camera preview on the active slot, asking for the permission first. */
    fun openCameraOrRequestPermission() = openCameraIfPermitted()

    // The names the Java new-post listeners (app.listeners2) use.

    /** The files this screen created (tempFiles), deleted in onDestroy. */
    @JvmField
    val capturedFiles: ArrayList<File> = tempFiles

    /**
     * Rebinds the camera to the given preview, releasing whatever was bound before.
     */
    fun bindCameraPreview(preview: PreviewView) = startCamera(preview)

    /**
     * Goes through the posted coroutine in setLoader, so the change appears after the caller
     * returns.
     */
    fun setLoading(status: Boolean) = setLoader(status)

    /** Goes on to the description (publish) step. */
    fun proceed() = showPublishLayout()

    /**
     * Writes a new JPEG for the active slot; an IOException from the write reaches the caller.
     */
    fun saveBitmapToFile(bitmap: Bitmap) = saveBitmap(bitmap)

    /**
     * Shows the bitmap in the active slot and moves the camera to the other slot.
     */
    fun showCapturedBitmap(bitmap: Bitmap) = showCapturedImage(bitmap)

    /** Starts the camera preview on the active slot. */
    fun startCamera() = showCameraPreview()

    /** Forgets both chosen images (after the post is saved). */
    fun clearSelection() {
        selectedFirstUri = Uri.EMPTY
        selectedSecondUri = Uri.EMPTY
        // The observers skip null, so this neither hides the edit containers nor deletes the
        // files. Those files stay in tempFiles until onDestroy.
        viewModel.photoFile.value = null
        viewModel.thumbnailFile.value = null
    }

    /** Back from the description step to the photo step (the reverse of showPublishLayout). */
    fun setupPostViews() {
        // Leaves the description text and textInput untouched, so going forward again keeps them.
        binding.createPostLayout.visibility = View.VISIBLE
        binding.bottomOptions.visibility = View.VISIBLE
        binding.editsLayout.visibility = View.VISIBLE
        binding.makePhoto.visibility = View.VISIBLE
        binding.descriptionLayout.visibility = View.GONE
    }

    /** The callback for the permission-denied dialog's buttons: nothing more to do. */
    object UnitFunction0 : () -> Unit {
        override fun invoke() {}
    }

    companion object {
        @JvmField
        val MIME_TYPES = arrayOf("image/jpeg", "image/png")

        /** The captured photo, upright (and mirrored for the front camera). */
        @JvmStatic
        @Throws(IOException::class)
        fun loadOrientedBitmap(fragment: NewPostFragment, file: File): Bitmap? = fragment.decodeRotatedBitmap(file)
    }

}
