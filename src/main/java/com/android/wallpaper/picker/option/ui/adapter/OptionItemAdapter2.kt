/*
 * Binds option view models to RecyclerView items that share one layout. Each bind disposes the
 * view's previous binding, then starts a lifecycle-bound job that, while STARTED, mirrors the
 * item's selection into the view and its background progress and installs its click listener. The
 * payload binding, that job and any running animation are torn down together through the holder's
 * DisposableHandle.
 */
package com.android.wallpaper.picker.option.ui.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.option.ui.view.OptionItemBackground
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * Shows options in one item layout: its [OptionItemBackground] (id background) morphs to the
 * selected look, a tap runs the option's click, and [bindPayload] binds what the option shows; the
 * handle it returns is disposed when the item view is bound again.
 */
class OptionItemAdapter2(
    @LayoutRes private val layoutResourceId: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val bindPayload: (View, Any?) -> DisposableHandle?,
) : RecyclerView.Adapter<OptionItemAdapter2.ViewHolder>() {
    private var items: List<OptionItemViewModel2<*>> = emptyList()

    /** Shows [items]; [callback] runs once the adapter holds them. */
    fun setItems(items: List<OptionItemViewModel2<*>>, callback: (() -> Unit)? = null) {
        this.items = items
        // The whole list is swapped and every item rebound; no diffing is done.
        notifyDataSetChanged()
        callback?.invoke()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var disposable: DisposableHandle? = null
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Recycled holders still carry their old job and animator; disposing first stops them
        // writing into a view that now shows another item.
        holder.disposable?.dispose()
        val item = items[position]
        val view = holder.itemView
        view.contentDescription = item.text.asString(view.context)
        // Null when the layout has no OptionItemBackground with that id; selection then only sets
        // view.isSelected.
        val background = view.findViewById<View>(com.android.wallpaper.R.id.background) as? OptionItemBackground
        val payloadHandle = bindPayload(view, item.payload)
        var animator: ValueAnimator? = null
        val job =
            lifecycleOwner.lifecycleScope.launch {
                // Collection stops below STARTED and restarts on return, which resets animate to
                // false, so the state is applied without animation after resuming.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // The first state is shown at once; a loading preset never animates.
                        var animate = false
                        item.isSelected.collect { isSelected ->
                            view.isSelected = isSelected
                            val to = if (isSelected) 1f else 0f
                            animator?.cancel()
                            // Skips only this value; without a background there is nothing to
                            // animate.
                            if (background == null) return@collect
                            if (animate && !OptionItemAdapter2Kt.isLoadingPreset(item)) {
                                animator =
                                    ValueAnimator.ofFloat(background.progress, to).apply {
                                        duration = SELECTION_ANIMATION_DURATION_MS
                                        addUpdateListener {
                                            background.progress = it.animatedValue as Float
                                            background.invalidate()
                                        }
                                        start()
                                    }
                            } else {
                                background.progress = to
                                background.invalidate()
                            }
                            animate = true
                        }
                    }
                    launch {
                        item.onClicked.collect { onClicked ->
                            view.setOnClickListener(onClicked?.let { View.OnClickListener { it() } })
                        }
                    }
                }
            }
        // Cancelling the job stops both collectors but not a running animator, so that is
        // cancelled separately, then the payload handle.
        holder.disposable = DisposableHandle {
            job.cancel()
            animator?.cancel()
            payloadHandle?.dispose()
        }
    }

    private companion object {
        const val SELECTION_ANIMATION_DURATION_MS = 200L
    }
}
