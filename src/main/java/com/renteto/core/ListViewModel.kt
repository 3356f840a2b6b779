/*
 * Holds a lazily built mutable list of models but never changes it directly: add, remove and
 * update only publish a Runnable that performs the change, each through its own LiveData, and all
 * three are merged into state. An observer must run each Runnable for the change to happen, so the
 * list stays as it was until then, and the containsItem checks are made when the Runnable is
 * published, not when it runs.
 */
package com.renteto.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class ListViewModel<MODEL : ListModel> : ViewModel() {

    val items by lazy { onCreateItems() }

    abstract fun onCreateItems(): MutableList<MODEL>

    private val _removeState = MutableLiveData<Runnable>()
    val removeState: LiveData<Runnable> = _removeState

    private val _addState = MutableLiveData<Runnable>()
    val addState: LiveData<Runnable> = _addState

    private val _updateState = MutableLiveData<Runnable>()
    val updateState: LiveData<Runnable> = _updateState

    private val _state = MediatorLiveData<Runnable>()
    val state: LiveData<Runnable> = _state

    init {
        // every change, whatever its kind, is forwarded into the combined state
        _state.addSource(removeState) { _state.value = it }
        _state.addSource(addState) { _state.value = it }
        _state.addSource(updateState) { _state.value = it }
    }

    fun getItemId(position: Int) = items[position].id

    fun getPosition(modelId: Long) = items.indexOfFirst { item -> item.id == modelId }

    fun getItem(modelId: Long) = getItem(getPosition(modelId))

    fun getItem(position: Int) = items[position]

    fun add(position: Int, item: MODEL) {
        if (!containsItem(item.id)) {
            _addState.value = Runnable { items.add(position, item) }
        }
    }

    fun remove(modelId: Long) {
        if (containsItem(modelId)) {
            _removeState.value = Runnable {
                // The position is looked up again when the Runnable runs, so it follows any change
                // applied in between.
                items.removeAt(
                    getPosition(
                        modelId
                    )
                )
            }
        }
    }

    fun containsItem(modelId: Long) = items.any { it.id == modelId }

    fun update(model: MODEL) {
        if (containsItem(model.id)) {
            _updateState.value =
                Runnable { items[getPosition(model.id)] = model }
        }
    }

    fun add(position: Int, models: List<MODEL>) {
        // intersect compares with equals, so the whole batch is dropped if any of its models
        // equals an item already in the list.
        if (items.intersect(models).isEmpty()) {
            _addState.value = Runnable { items.addAll(position, models) }
        }
    }

    fun getSize() = items.size
}
