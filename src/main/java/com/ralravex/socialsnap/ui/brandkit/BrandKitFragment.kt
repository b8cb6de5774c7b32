/*
 * Shows a screen for choosing a brand kit and adding custom colors. Tapping a built-in kit makes
 * it active in the brand-kit view model and sends its background color to the editor view model.
 * Both view models are scoped to the activity, so other screens in the same activity see the
 * choice. Observers redraw the active kit's name and four-color preview and show or hide the empty
 * hint for custom colors. A dialog turns typed hex text into a color int, and the binding exists
 * only between onCreateView and onDestroyView.
 */
package com.ralravex.socialsnap.ui.brandkit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.databinding.FragmentBrandkitBinding
import com.ralravex.socialsnap.model.BrandKit
import com.ralravex.socialsnap.ui.editor.EditorViewModel

class BrandKitFragment : Fragment() {

    private var _binding: FragmentBrandkitBinding? = null
    /**
     * Non-null accessor; it throws if used before inflation or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = _binding!!

    private val brandKitViewModel: BrandKitViewModel by activityViewModels()
    private val editorViewModel: EditorViewModel by activityViewModels()

    private lateinit var presetAdapter: BrandKitPresetAdapter
    private lateinit var colorPreviewAdapter: ColorPreviewAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrandkitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPresets()
        setupActiveKitPreview()
        setupCustomColors()
        observeViewModel()
    }

    private fun setupPresets() {
        presetAdapter = BrandKitPresetAdapter { brandKit ->
            brandKitViewModel.selectBrandKit(brandKit)
            // Only the background color goes to the editor; the kit's other three colors stay in
            // the brand-kit view model.
            editorViewModel.setBackgroundColor(brandKit.backgroundColor)
        }
        binding.recyclerPresets.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = presetAdapter
        }
        presetAdapter.submitList(BrandKit.BUILT_IN)
    }

    private fun setupActiveKitPreview() {
        colorPreviewAdapter = ColorPreviewAdapter()
        binding.recyclerActiveColors.apply {
            // Four columns match the four colors built in the observer, so one kit preview fills
            // exactly one row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = colorPreviewAdapter
        }
    }

    private fun setupCustomColors() {
        binding.fabAddCustomColor.setOnClickListener {
            showAddColorDialog()
        }
    }

    private fun observeViewModel() {
        brandKitViewModel.activeBrandKit.observe(viewLifecycleOwner) { kit ->
            kit ?: return@observe
            binding.activeKitName.text = kit.name
            
            // The list order is the grid order: primary, secondary, accent, then background.
            val activeColors = listOf(
                kit.primaryColor,
                kit.secondaryColor,
                kit.accentColor,
                kit.backgroundColor
            )
            colorPreviewAdapter.submitList(activeColors)
        }

        // An empty list shows the hint, and any entry hides it.
        brandKitViewModel.customColors.observe(viewLifecycleOwner) { colors ->
            binding.customColorsEmpty.isVisible = colors.isEmpty()
        }
    }

    private fun showAddColorDialog() {
        val editText = EditText(requireContext()).apply {
            hint = "#87CEEB"
            setTextColor(resources.getColor(R.color.pe_on_surface, null))
            setHintTextColor(resources.getColor(R.color.toolbar_inactive, null))
            // These padding values are raw pixels, not density-independent units.
            setPadding(48, 32, 48, 32)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.brandkit_add_color)
            .setView(editText)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                try {
                    val colorString = editText.text.toString().trim()
                    // A missing hash is prepended, so "87CEEB" and "#87CEEB" parse alike;
                    // malformed text makes parseColor throw, and the catch shows a toast without
                    // adding a color.
                    val colorInt = Color.parseColor(
                        if (colorString.startsWith("#")) colorString else "#$colorString"
                    )
                    brandKitViewModel.addCustomColor(colorInt)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), R.string.brandkit_invalid_color, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding because the fragment outlives its view, so no reference to the
        // destroyed view hierarchy is kept.
        _binding = null
    }
}
