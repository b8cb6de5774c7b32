/*
 * Runs the template editing screen by sending input from the spinner, buttons, style chips and
 * dialogs to a view model shared with the host activity, and pushing that view model's LiveData
 * back into the canvas view. All editing state lives in the view model; the fragment holds only
 * the view binding, which is valid from onCreateView until onDestroyView. Save and share results
 * arrive as one-shot events: the fragment shows a toast or writes the bitmap to cache and opens a
 * chooser, then asks the view model to clear the event.
 */
package com.ralravex.socialsnap.ui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.databinding.FragmentEditorBinding
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.model.TextStyle
import java.io.File
import java.io.FileOutputStream

/**
 * Fragment for the template editor.
 * Allows user to configure platform size, background color,
 * add text, apply styles and filters, and save/share the result.
 */
class EditorFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, because the fragment can outlive its view
     * and must not keep the old view tree alive.
     */
    private var _binding: FragmentEditorBinding? = null

    /**
     * Scoped to the activity, so the editing state survives when this fragment's view is recreated
     * and is shared with anything else in the same activity.
     */
    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPlatformSpinner()
        setupToolbar()
        setupTextStyleBar()
        observeViewModel()
    }

    // ─── Platform Spinner ──────────────────────────────────────────────

    private fun setupPlatformSpinner() {
        // The spinner position is used as an index into this list, so labels and keys must be
        // built from the same key order.
        val platformKeys = Template.PLATFORM_NAMES.keys.toList()
        // A key with no display name appears under its raw key.
        val platformNames = platformKeys.map { Template.PLATFORM_NAMES[it] ?: it }

        val adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_item, platformNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerPlatform.adapter = adapter
        // The spinner shows the view model's platform, so a loaded template keeps its own.
        viewModel.currentPlatform.observe(viewLifecycleOwner) { platformKey ->
            val position = platformKeys.indexOf(platformKey)
            // Moving the spinner only when the position differs means the listener's own
            // setPlatform call, echoed back through currentPlatform, does not reselect the same
            // item. A key missing from the list gives -1 and leaves the spinner alone.
            if (position >= 0 && position != binding.spinnerPlatform.selectedItemPosition) {
                binding.spinnerPlatform.setSelection(position)
            }
        }

        binding.spinnerPlatform.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner fires this once on setup too, with the view model's platform
                // selected.
                val platformKey = platformKeys[position]
                viewModel.setPlatform(platformKey)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // ─── Toolbar Buttons ───────────────────────────────────────────────

    private fun setupToolbar() {
        binding.btnAddText.setOnClickListener {
            showAddTextDialog()
        }

        binding.btnChangeBackground.setOnClickListener {
            showBackgroundColorDialog()
        }

        binding.btnSave.setOnClickListener {
            showSaveDialog()
        }

        binding.btnExport.setOnClickListener {
            viewModel.prepareShare()
        }

        binding.btnApplyFilter.setOnClickListener {
            showFilterDialog()
        }
    }

    // ─── Text Style Bar ────────────────────────────────────────────────

    private fun setupTextStyleBar() {
        val styles = TextStyle.BUILT_IN

        binding.chipStyleBold.setOnClickListener {
            // The chips use fixed indices 0 to 3, so BUILT_IN must keep at least four styles in
            // this order.
            viewModel.setTextStyle(styles[0])
        }
        binding.chipStyleNeon.setOnClickListener {
            viewModel.setTextStyle(styles[1])
        }
        binding.chipStyleMinimal.setOnClickListener {
            viewModel.setTextStyle(styles[2])
        }
        binding.chipStyleRetro.setOnClickListener {
            viewModel.setTextStyle(styles[3])
        }
    }

    // ─── LiveData Observations ─────────────────────────────────────────

    private fun observeViewModel() {
        // Each dimension observer reads the other's current value and falls back to its own if the
        // other is unset. For example, if width 1080 arrives first, the canvas is 1080x1080, and
        // then becomes 1080x1920 when height 1920 arrives.
        viewModel.canvasWidth.observe(viewLifecycleOwner) { width ->
            val height = viewModel.canvasHeight.value ?: width
            binding.templateCanvas.setCanvasSize(width, height)
        }

        viewModel.canvasHeight.observe(viewLifecycleOwner) { height ->
            val width = viewModel.canvasWidth.value ?: height
            binding.templateCanvas.setCanvasSize(width, height)
        }

        viewModel.backgroundColor.observe(viewLifecycleOwner) { color ->
            binding.templateCanvas.setBackgroundColor(color)
        }

        viewModel.textOverlay.observe(viewLifecycleOwner) { text ->
            binding.templateCanvas.setTextOverlay(text)
        }

        viewModel.currentTextStyle.observe(viewLifecycleOwner) { style ->
            binding.templateCanvas.setTextStyle(style)
        }

        // Intensity is read only when the filter name changes and defaults to 0.5 if unset; a
        // change to intensity alone does not redraw the canvas.
        viewModel.filterName.observe(viewLifecycleOwner) { filter ->
            binding.templateCanvas.setFilter(filter, viewModel.filterIntensity.value ?: 0.5f)
        }

        viewModel.saveEvent.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EditorViewModel.SaveResult.Success -> {
                    Toast.makeText(requireContext(),
                        R.string.editor_template_saved, Toast.LENGTH_SHORT).show()
                }
                is EditorViewModel.SaveResult.Error -> {
                    Toast.makeText(requireContext(),
                        result.message, Toast.LENGTH_SHORT).show()
                }
                // A null value shows nothing and returns before clearSaveEvent, so only a real
                // result triggers the clear call.
                null -> return@observe
            }
            // LiveData delivers the last value to new observers, so clearing after the toast stops
            // it from appearing again when the view is recreated.
            viewModel.clearSaveEvent()
        }

        viewModel.shareEvent.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                // The same cache file is overwritten on each share. The FileProvider setup must
                // expose this images folder under the authority used below, or getUriForFile
                // throws.
                val cachePath = File(requireContext().cacheDir, "images")
                cachePath.mkdirs()
                val file = File(cachePath, "share_template.png")
                FileOutputStream(file).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }

                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.fileprovider",
                    file
                )

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Without this flag, the app that receives the content URI could not read the
                    // image file.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent,
                    getString(R.string.editor_share)))

                // This is reached only after a non-null bitmap has been handled, so a null value
                // does nothing.
                viewModel.clearShareEvent()
            }
        }
    }

    // ─── Dialogs ───────────────────────────────────────────────────────

    private fun showAddTextDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.editor_text_hint)
            setTextColor(resources.getColor(R.color.pe_on_surface, null))
            setHintTextColor(resources.getColor(R.color.toolbar_inactive, null))
            // The padding values are raw pixels, so the spacing varies with screen density.
            setPadding(48, 32, 48, 32)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.editor_add_text)
            .setView(input)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                val text = input.text.toString().trim()
                // Blank or whitespace-only input leaves the current overlay unchanged; this dialog
                // cannot clear it.
                if (text.isNotEmpty()) {
                    viewModel.setTextOverlay(text)
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun showBackgroundColorDialog() {
        // The colors are ARGB values with full alpha. They are Long literals above Int.MAX_VALUE,
        // and toInt keeps the same bits as a negative Int. The `which` index selects the pair at
        // the same position, so labels and colors stay together.
        val colors = arrayOf(
            getString(R.string.color_dark) to 0xFF0A0A0F.toInt(),
            getString(R.string.color_sky_blue) to 0xFF87CEEB.toInt(),
            getString(R.string.color_neon_pink) to 0xFFFF2D78.toInt(),
            getString(R.string.color_cyber_purple) to 0xFFB026FF.toInt(),
            getString(R.string.color_white) to 0xFFFFFFFF.toInt(),
            getString(R.string.color_sunset) to 0xFFFF6B35.toInt()
        )

        val names = colors.map { it.first }.toTypedArray()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.editor_background_color)
            .setItems(names) { _, which ->
                viewModel.setBackgroundColor(colors[which].second)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun showFilterDialog() {
        val filters = arrayOf(
            getString(R.string.filter_none),
            getString(R.string.filter_vintage),
            getString(R.string.filter_cool),
            getString(R.string.filter_warm),
            getString(R.string.filter_fade),
            getString(R.string.filter_vivid)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.editor_apply_filter)
            .setItems(filters) { _, which ->
                val filterName = when (which) {
                    1 -> "vintage"
                    2 -> "cool"
                    3 -> "warm"
                    4 -> "fade"
                    5 -> "vivid"
                    else -> ""
                }
                viewModel.setFilter(filterName, 0.5f)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun showSaveDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.dialog_save_hint)
            setTextColor(resources.getColor(R.color.pe_on_surface, null))
            setHintTextColor(resources.getColor(R.color.toolbar_inactive, null))
            setPadding(48, 32, 48, 32)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_save_title)
            .setView(input)
            .setPositiveButton(R.string.editor_save) { _, _ ->
                val name = input.text.toString().trim()
                // An empty name does not save anything; otherwise the outcome comes back through
                // saveEvent as a toast.
                if (name.isNotEmpty()) {
                    viewModel.saveTemplate(name)
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers registered with viewLifecycleOwner have already stopped by this point, so none
        // of them can reach the nulled binding.
        _binding = null
    }
}
