/*
 * Shows the store: a fixed catalogue of four products drawn through StoreAdapter, with each row's
 * texts taken from billing's product details where they exist and from string resources otherwise.
 * The view model's storeState drives the list, while billingError and purchaseSuccess are one-shot
 * messages that are shown as toasts and then cleared. A tap buys through the view model only when
 * the row carries product details. Billing is connected after all observers are attached.
 */
package com.ralravex.socialsnap.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravex.socialsnap.R
import com.ralravex.socialsnap.databinding.FragmentStoreBinding
import com.ralravex.socialsnap.util.BillingManager

/**
 * Lists the products with what billing returns for them, or with the app's own texts where
 * billing returned nothing.
 */
class StoreFragment : Fragment() {

    /** A product with the texts shown when billing returns no details for it. */
    private class Product(val id: String, val title: Int, val description: Int, val price: Int)

    /**
     * This order fixes the row order; the ids are BillingManager's constants, so product details
     * are matched to rows by productId.
     */
    private val catalogue = listOf(
        Product(BillingManager.PREMIUM_TEMPLATES, R.string.store_premium_templates,
            R.string.store_premium_templates_desc, R.string.store_premium_templates_price),
        Product(BillingManager.BRAND_KIT_PRO, R.string.store_brandkit_pro,
            R.string.store_brandkit_pro_desc, R.string.store_brandkit_pro_price),
        Product(BillingManager.PRO_FONTS, R.string.store_pro_fonts,
            R.string.store_pro_fonts_desc, R.string.store_pro_fonts_price),
        Product(BillingManager.STICKER_FRAMES, R.string.store_sticker_frames,
            R.string.store_sticker_frames_desc, R.string.store_sticker_frames_price)
    )

    private var _binding: FragmentStoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: StoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StoreAdapter { item ->
            val details = item.productDetails
            // Without details, because billing returned nothing for this product, there is nothing
            // to launch, so the user is told billing is unavailable.
            if (details != null) {
                viewModel.purchase(requireActivity(), details)
            } else {
                toast(getString(R.string.store_billing_unavailable))
            }
        }
        binding.storeRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.storeRecycler.adapter = adapter

        binding.btnRestore.setOnClickListener {
            toast(getString(R.string.store_restoring))
            viewModel.restorePurchases()
        }

        // Every state change rebuilds all four items. A product missing from state.products falls
        // back to its resource texts; an empty product list gives four rows of app strings, with
        // purchased still taken from ownedSkus.
        viewModel.storeState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(catalogue.map { product ->
                val details = state.products.firstOrNull { it.productId == product.id }
                StoreItem(
                    id = product.id,
                    title = details?.name ?: getString(product.title),
                    description = details?.description ?: getString(product.description),
                    price = details?.oneTimePurchaseOfferDetails?.formattedPrice
                        ?: getString(product.price),
                    purchased = product.id in state.ownedSkus,
                    productDetails = details
                )
            })
        }
        // Clearing after the toast stops LiveData from handing the same error again when the view
        // is recreated and observes anew.
        viewModel.billingError.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            toast(error)
            viewModel.clearError()
        }
        viewModel.purchaseSuccess.observe(viewLifecycleOwner) { productId ->
            productId ?: return@observe
            toast(getString(R.string.store_purchase_success))
            viewModel.clearPurchaseSuccess()
        }

        // Runs on every view creation, after the observers above are attached.
        viewModel.connectBilling()
    }

    private fun toast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
