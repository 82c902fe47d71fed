/*
 * Builds four shared holders once, when the object is first used. BuildFlags.useWrapper chooses
 * for each whether it is a StateWrapper or the other holder type, always wrapping the same factory
 * argument.
 */
package app.compose.util

import conversion.ConversionFactory
import app.flow.SupplierFactory
import auth.AuthRepository
import app.reflect.internal.Factory
import core.BuildFlags
import core.LazyBox
import core.LazyHolder
import core.StateWrapper

object ConverterFactories {
    val conversionBox: LazyBox = if (BuildFlags.useWrapper) StateWrapper(ConversionFactory(29)) else Factory(1, ConversionFactory(29))
    /**
     * Kind 0 selects TypeConverter's serializer-lookup branch.
     */
    val converterBox: LazyBox = if (BuildFlags.useWrapper) StateWrapper(TypeConverter(0)) else Factory(1, TypeConverter(0))
    val firstSupplierHolder: LazyHolder = if (BuildFlags.useWrapper) StateWrapper(SupplierFactory(7)) else AuthRepository(SupplierFactory(7))
    val secondSupplierHolder: LazyHolder = if (BuildFlags.useWrapper) StateWrapper(SupplierFactory(8)) else AuthRepository(SupplierFactory(8))
}
