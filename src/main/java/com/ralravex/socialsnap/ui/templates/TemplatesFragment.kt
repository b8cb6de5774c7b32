/*
 * Lists saved templates from the app-wide repository and keeps the empty-state view in step with
 * the list. A tap asks the activity-scoped EditorViewModel to load that template and then
 * navigates to the editor destination, so any screen of this activity that takes EditorViewModel
 * the same way sees the load. A delete goes through a confirmation dialog and then the repository.
 */
package com.ralravex.socialsnap.ui.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.SocialSnapApp
import com.ralravex.socialsnap.databinding.FragmentTemplatesBinding
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.ui.editor.EditorViewModel
import kotlinx.coroutines.launch

/**
 * Lists the saved templates; a tap opens one in the Editor tab.
 */
class TemplatesFragment : Fragment() {

    private var _binding: FragmentTemplatesBinding? = null
    private val binding get() = _binding!!

    private val editorViewModel: EditorViewModel by activityViewModels()

    /**
     * Resolved on each use through requireActivity, so it may only be read while the fragment is
     * attached; SocialSnapApp creates the repository once.
     */
    private val repository get() = (requireActivity().application as SocialSnapApp).repository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemplatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TemplateAdapter(
            viewLifecycleOwner.lifecycleScope,
            onTemplateClick = { template ->
                editorViewModel.loadTemplate(template.id)
                findNavController().navigate(R.id.nav_editor)
            },
            onDeleteClick = { template -> confirmDelete(template) }
        )
        binding.templatesRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.templatesRecycler.adapter = adapter

        // The list arrives newest updatedAt first; an empty list shows the empty state.
        repository.templates.observe(viewLifecycleOwner) { templates ->
            adapter.submitList(templates)
            binding.emptyState.isVisible = templates.isEmpty()
        }
    }

    private fun confirmDelete(template: Template) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.templates_delete)
            .setMessage(R.string.templates_delete_confirm)
            .setPositiveButton(R.string.dialog_yes) { _, _ ->
                val context = requireContext().applicationContext
                viewLifecycleOwner.lifecycleScope.launch {
                    // The row disappears through the observed LiveData, so the adapter is not
                    // changed by hand.
                    repository.deleteTemplate(template)
                    Toast.makeText(context, R.string.templates_deleted, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.dialog_no, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
