// Kinds of app.login.ActionThunk (ActionThunk.kt), moved here unchanged: 1 to 12, 17 and 20 are
// the Compose runtime's, Navigation's, WindowManager's and kotlinx.serialization's own internals that
// R8 merged into the class, on obfuscated library members; 13 to 16 and 22 call types that exist
// nowhere (ValueCallback, ValueBox, Item, TripleCallback, ActionKey, ActionTarget), and no code
// creates them. Kind 21 as the first commit wrote it, on types that exist nowhere (app.screens.*),
// closes with it; ActionThunk holds it on the main dialog's SessionData and ShortenViewModel.
// This file stays out of the build.
package app.login

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.window.reflection.ReflectionUtils
import app.actions.ActionTarget
import app.base.ActionKey
import app.callbacks.TripleCallback
import app.callbacks.ValueCallback
import app.descriptors.Descriptor
import app.descriptors.EnumKinds
import app.descriptors.PolymorphicKinds
import app.descriptors.SerialKinds
import app.enums.EnumValuesDescriptor
import app.events.EventBus
import app.events.ScreenEvent
import app.items.Item
import app.json.AlternativeNames
import app.json.JsonFormat
import app.jsonsupport.NamingRules
import app.models.ValueBox
import app.screens.DefaultAction
import app.screens.Screen
import app.screens.ScreenHost
import app.screens.ScreenWithPayload
import app.serialization.EnumValuesSerializer
import app.serialization.OpenDescriptorBuilder
import app.serialization.OpenSerializer
import app.serialization.SerializationError
import java.lang.reflect.Method

// Branches of ActionThunk.invoke()'s when (kind), with first and second as there:
//    override fun invoke(): Any? = when (kind) {
        1 -> {
            val serialName = first as String
            val serializer = second as OpenSerializer
            com.bumptech.glide.c.i(
                serialName,
                PolymorphicKinds.OPEN,
                emptyArray<Descriptor>(),
                OpenDescriptorBuilder(serializer, 0),
            )
        }
        2 -> {
            val composer = first as ComposerImpl
            val details = second as MovableContentStateReference
            composer.f0(details.a, details.g, details.b)
        }
        3 -> {
            val callbackQueue = first as NextFrameEndCallbackQueue
            val queuedRecomposition = second as androidx.compose.runtime.k
            // Only runs the callback when no frame-end callbacks are pending.
            if (callbackQueue.a.get() == 0) {
                queuedRecomposition.invoke()
            }
            Unit
        }
        4 -> {
            val instances = first as MutableScatterSet<Any?>
            val movingComposition = second as ControlledComposition
            // Every element is passed in the set's iteration order; an empty set does nothing.
            instances.forEach { element ->
                movingComposition.w(element)
            }
        }
        5 -> {
            val composer = (first as CompositionErrorContextImpl).b
            val slotTable = composer.c
            val reader = slotTable.j()
            // Stays null when no group node or slot holds the instance, which yields an empty
            // trace.
            var location: ObjectLocation? = null
            try {
                var group = 0
                // Looks for the group node or slot that holds the given instance.
                search@ while (group < slotTable.c) {
                    if (reader.l(group)) {
                        val node = reader.n(group)
                        // Matching is by identity, and a RememberObserverHolder also matches when
                        // its a field is the instance.
                        if (node === second || (node as? RememberObserverHolder)?.a === second) {
                            // A node match records a null slot, pointing at the group itself
                            // rather than one of its slots.
                            location = ObjectLocation(group, null)
                            break@search
                        }
                    }
                    val groups = reader.b
                    val dataStart = SlotTableKt.c(group, groups)
                    val next = group + 1
                    // The slot range ends at the value stored for the next group, or at reader.e
                    // for the last group. For example, a data start of 10 and a bound of 13 gives
                    // three slots, 0 to 2.
                    val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - dataStart
                    for (slot in 0 until slotCount) {
                        val value = reader.h(group, slot)
                        if (value === second || (value as? RememberObserverHolder)?.a === second) {
                            location = ObjectLocation(group, slot)
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                // Runs whether the search finishes, breaks out or throws.
                reader.c()
            }
            val composeStackTrace = if (location != null) {
                // A separate reader is used for building frames, with the same finally handling.
                val locationReader = slotTable.j()
                val frames = try {
                    ComposeStackTraceBuilderKt.c(locationReader, location.a, location.b)
                } finally {
                    locationReader.c()
                }
                // Frames from composer.h0() come first, followed by the frames for the found
                // location.
                composer.h0() + frames
            } else {
                emptyList()
            }
            ComposeStackTrace(composeStackTrace)
        }
        6 -> {
            val navigatorState = first as NavController.NavControllerNavigatorState
            val entry = second as NavBackStackEntry
            NavController.NavControllerNavigatorState.i(navigatorState, entry)
        }
        7 -> {
            val dialogNavigator = first as DialogNavigator
            val entry = second as NavBackStackEntry
            dialogNavigator.i(entry, false)
        }
        8 -> {
            val extensions = first!!
            val provider = second as SafeWindowAreaComponentProvider
            // A null first throws NullPointerException. getMethod throws NoSuchMethodException if
            // there is no public getWindowAreaComponent.
            val providerMethod = extensions.javaClass.getMethod("getWindowAreaComponent")
            // The result is true only when ReflectionUtils.d accepts the method and
            // ReflectionUtils.a passes against the class loaded by name. loadClass throws if that
            // class is absent.
            val isValid = if (ReflectionUtils.d(providerMethod)) {
                ReflectionUtils.a(
                    provider.a.loadClass("androidx.window.extensions.area.WindowAreaComponent"),
                    providerMethod,
                )
            } else {
                false
            }
            isValid
        }
        9 -> {
            val trackerImpl = first as WindowInfoTrackerImpl
            val layoutChangeListener = second as androidx.window.layout.b
            trackerImpl.b.a(layoutChangeListener)
        }
        10 -> {
            val serializer = first as EnumValuesSerializer
            val serialName = second as String
            // A non-null overriddenDescriptor always wins. Otherwise a new descriptor gets one
            // element per enum constant name, in declaration order, so three constants give three
            // elements.
            val descriptor = serializer.overriddenDescriptor as EnumValuesDescriptor?
            if (descriptor != null) {
                descriptor
            } else {
                val values = serializer.values as Array<Enum<*>>
                val created = EnumValuesDescriptor(serialName, values.size)
                for (value in values) {
                    created.addElement(value.name, false)
                }
                created
            }
        }
        11 -> {
            val serialName = first as String
            val serializer = second as EnumValuesSerializer
            com.bumptech.glide.c.i(
                serialName,
                SerialKinds.DEFAULT,
                emptyArray<Descriptor>(),
                androidx.compose.foundation.text.input.internal.e_2(serializer, 15),
            )
        }
        12 -> {
            val descriptor = first as Descriptor
            val json = second as JsonFormat
            // Keeps alternative names in encounter order, each mapped to the index of the element
            // that declared it.
            val seenIndices = LinkedHashMap<String, Int>()
            NamingRules.validate(descriptor, json)
            val elementsCount = descriptor.elementCount()
            for (index in 0 until elementsCount) {
                val annotations = descriptor.elementAnnotations(index)
                val firstValue = annotations.filterIsInstance<AlternativeNames>().firstOrNull()
                val names = firstValue?.names()
                if (names != null) {
                    for (name in names) {
                        // Only changes the wording of the error message.
                        val keyName = if (descriptor.kind == EnumKinds.ENUM) "enum value" else "property"
                        // A name already claimed throws SerializationError naming both elements.
                        // This includes the same element listing the same name twice.
                        if (seenIndices.containsKey(name)) {
                            throw SerializationError("The suggested name '$name' for $keyName ${descriptor.elementName(index)} is already one of the names for $keyName ${descriptor.elementName(seenIndices.getValue(name))} in $descriptor")
                        }
                        seenIndices[name] = index
                    }
                }
            }
            // An empty result is returned as emptyMap() rather than the mutable map.
            if (seenIndices.isEmpty()) emptyMap() else seenIndices
        }
        13 -> {
            val callback = first as ValueCallback
            val error = second as ValueBox
            callback.invoke(error.value)
        }
        14 -> {
            val override = first as ValueCallback
            val point = second as Item
            override.invoke(point)
        }
        15 -> {
            val balloonContent = first as TripleCallback
            val result = second as Item
            balloonContent.invoke(result.primary, result.detail, result.secondary)
        }
        16 -> {
            val content = first as TripleCallback
            val rect = second as Item
            content.invoke(rect.primary, rect.detail, rect.secondary)
        }
        17 -> {
            val regex = first as Regex
            val inputLine = second as String
            // Searches from index 0 and yields null when nothing matches.
            regex.find(inputLine, 0)
        }
        20 -> {
            val targetClass = first as Class<*>
            val providerMethod = second as Method
            // Looks up a public method with the same name and parameter types on targetClass.
            // getMethod throws NoSuchMethodException if there is none.
            val method = targetClass.getMethod(providerMethod.name, *providerMethod.parameterTypes)
            if (ReflectionUtils.d(method)) {
                ReflectionUtils.a(providerMethod.returnType, method)
            } else {
                false
            }
        }
        22 -> {
            val action = first as ActionKey
            val actionView = second as ActionTarget
            mapOf(Pair(action, actionView))
        }
        21 -> {
            val callback = first as Screen
            val owner = second as ScreenHost
            // Any Screen that is not a ScreenWithPayload throws here. The event is posted before
            // DefaultAction is dispatched.
            EventBus.post(ScreenEvent((callback as ScreenWithPayload).payload))
            owner.dispatch(DefaultAction)
        }
//    }
