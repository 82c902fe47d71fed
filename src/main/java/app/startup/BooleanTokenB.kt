/*
 * Gson TypeToken subclass that captures Boolean as its runtime type argument.
 */
package app.startup

import com.google.gson.reflect.TypeToken

public class BooleanTokenB : TypeToken<Boolean>()
