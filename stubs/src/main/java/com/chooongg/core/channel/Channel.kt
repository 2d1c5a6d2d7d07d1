// Stand-in for the com.chooongg UI framework (not served by any registry): an in-process event
// bus. Events and tags go to every open subscription; receivers live until a lifecycle event.
@file:Suppress("DEPRECATION", "OPT_IN_USAGE")

package com.chooongg.core.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** One item on the bus: an event object, or a tag string. */
class Bus(val event: Any?, val tag: String?)

val _channel = BroadcastChannel<Bus>(Channel.BUFFERED)

fun sendEvent(event: Any) {
    _channel.trySend(Bus(event, null))
}

fun sendTag(tag: String) {
    _channel.trySend(Bus(null, tag))
}

/** A main-thread scope that is cancelled when [owner] reaches [event]. */
class ChannelScope(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
                if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }
}

inline fun <reified T> LifecycleOwner.receiveEvent(
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit
): Job = ChannelScope(this, lifecycleEvent).launch {
    for (bus in _channel.openSubscription()) {
        val event = bus.event
        if (event is T) block(event)
    }
}

fun LifecycleOwner.receiveTag(
    tag: String,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): Job = ChannelScope(this, lifecycleEvent).launch {
    for (bus in _channel.openSubscription()) {
        if (bus.tag == tag) block()
    }
}
