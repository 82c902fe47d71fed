/*
 * Gson TypeToken subclass that captures LazilyParsedNumber as its runtime type argument.
 */
package app.startup

import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.reflect.TypeToken

public class NumberTokenD : TypeToken<LazilyParsedNumber>()
