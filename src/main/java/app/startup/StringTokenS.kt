/*
 * Gson TypeToken subclass that captures String as its runtime type argument.
 */
package app.startup

import com.google.gson.reflect.TypeToken

public class StringTokenS : TypeToken<String>()
