package app.paywall.ui

import app.paywall.SharedPayWallViewModel
import app.player.PlayerViewModel
import app.player.VideoState
import app.ui.compose.BonusLocalization
import app.viewscan.ScanRule
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationVisitor
import binaryclass.JvmPrimitive
import binaryclass.JvmType
import binaryclass.JvmTypeFactory
import builtins.StandardFqNames
import common.Checks
import common.Services
import constants.ClassLiteral
import crashlytics.Crashlytics
import crashshield.CrashShield
import descriptors.ElementGroup
import deserialization.NameTable
import deserialization.RequirementSet
import geometry.PositionTarget
import jvmnames.JvmInternalName
import jvmnames.PrimitiveJvmType
import mapping.KotlinClassMapping
import names.ClassId
import names.SimpleName
import proto.RequirementTable
import runtime.AnnotationValues
import runtime.ReflectAnnotationSource
import structure.ClassIdUtils
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import org.json.JSONObject

// Left out of the build: the members of AppUtils that nothing in the build calls, moved aside
// unchanged: another version's player paywall overlay (showPayWallPages, whose sheet, screen and
// action classes exist nowhere), kotlin-reflect, Firebase Messaging, crash-shield and emulator-check
// copies, and the Bonus task buttons (getTaskGroupValue, on BonusLocalization fields this version lacks).
abstract class AppUtilsLeftOut {

  abstract fun onTitleChanged(title: String)

  abstract fun onPositionChanged(target: PositionTarget, x: Float, y: Float)


  companion object {

    //region showPayWallPages
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun showPayWallPages(
      sharedPayWallViewModel: SharedPayWallViewModel,
      state: VideoState,
      paywallListener: PlayerViewModel,
      process: (PayWallActionResult?) -> Unit,
      pagerState: PagerState,
    ) {

      // Keyed on the settled page, so the lookup reruns only after the pager settles, not during a
      // swipe.
      val page = remember(pagerState.settledPage) { state.findPageById(pagerState.settledPage) }

      AnimatedVisibility(
        visible = state.payWallInfo?.showPayWallSheet == true,
        enter = slideInVertically(
          animationSpec = TweenSpec(durationMillis = 200)
        ),
        exit = slideOutVertically(
          animationSpec = TweenSpec(durationMillis = 200)
        )
      ) {

        // Refusing the PartiallyExpanded state keeps the sheet either fully expanded or hidden.
        val payWallSheetState = rememberModalBottomSheetState(confirmValueChange = {
          it != SheetValue.PartiallyExpanded
        })

        HomeBottomSheet(
          sheetState = payWallSheetState,
          ignoreFullscreen = true,
          onUserDragDown = {

          },
          containerColor = Color.Transparent,
          dismissOnBackPress = true,
          onDismiss = if (state.payWallInfo?.lockedEpisodeDisplayModel == null) {
            // With no locked episode, no hide action is passed for dismissal.
            null
          } else {
            {
              paywallListener.onUiAction(VideoAction.HideOrShowPayWall(false))
            }
          },
          indication = null,
        ) {
          SharedPayWallScreen(
            viewModel = sharedPayWallViewModel,
            payWallContract = state,
            onReacquired = process,
            onClosePressed = if (state.payWallInfo?.lockedEpisodeDisplayModel == null) {
              null
            } else {
              {
                paywallListener.onUiAction(VideoAction.HideOrShowPayWall(false))
              }
            },
            processError = { err ->

            },
            onCoinEarned = {

            }
          )
        }
      }

      AnimatedVisibility(
        visible = state.payWallInfo?.showPremiumAndAd == true,
        enter = slideInVertically(
          animationSpec = TweenSpec(durationMillis = 200)
        ),
        exit = slideOutVertically(
          animationSpec = TweenSpec(durationMillis = 200)
        )
      ) {

        // Nothing is shown while no page matches the settled index.
        page?.let {
          PremiumAndAdTransition(
            payWallContract = state,
            localization = state.localizationContract.pagerPayWallLocalization,
            processAction = process,
            episodeDisplayModel = it,
            progressDialogVisibility = { boolean ->

            },
            pagerState = pagerState,
          )
        }
      }
    }
    //endregion

    @JvmStatic
    fun ElementGroup.countElements(): Int = elements().size

    // Boxes a primitive JVM type into its wrapper object type when requested.
    @JvmStatic
    fun resolveInternalName(possiblyPrimitiveType: Any, boxPrimitive: Boolean): Any =
      if (!boxPrimitive) possiblyPrimitiveType else (possiblyPrimitiveType as JvmType).let {
        // Only primitives are boxed; object types come back unchanged. The cast above requires a
        // JvmType when boxing is on. For example, int becomes the object type of its wrapper
        // class.
        val primitive = (it as? JvmPrimitive)?.primitiveType
        if (primitive != null) {
          JvmTypeFactory.createObjectType(
            JvmInternalName.byFqNameWithoutInnerClasses(primitive.wrapperFqName).internalName
          )
        } else {
          it
        }
      }

    // Each entry holds comma-separated names under "k" and a value under "v".
    @JvmStatic
    fun registerFromJson(bindings: JSONObject) {
      val keys = bindings.keys()
      while (keys.hasNext()) {
        val name = keys.next()
        // Entries that are not JSON objects are skipped.
        val binding = bindings.optJSONObject(name) ?: continue

        val kotlinName = binding.optString("k")
        val objCName = binding.optString("v")

        // A missing "k" reads as an empty string and skips the entry. A missing "v" still
        // registers the rule with an empty value.
        if (kotlinName.isEmpty()) continue

        // Splitting does not trim, so "a, b" keeps the leading space on the second name. Nothing
        // here checks for an existing rule with the same name.
        ScanRule.all().add(
          ScanRule(
            name,
            kotlinName.split(","),
            objCName
          )
        )
      }
    }

    @JvmStatic
    fun fromRequirementTable(table: RequirementTable): RequirementSet =
      if (table.requirementList.size == 0) RequirementSet.EMPTY else RequirementSet(table.requirementList)

    @JvmStatic
    fun <T> firstNonNull(a: T?, b: T?): T {
      // Prefers the first argument, and throws only when both are null.
      return when {
        a != null -> a
        b != null -> b
        else -> throw NullPointerException("Both parameters are null")
      }
    }

    @JvmStatic
    fun NameTable.getClassId(index: Int): ClassId =
      ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

    @JvmStatic
    fun NameTable.getIdentifier(index: Int): SimpleName = SimpleName.guessByFirstCharacter(getString(index))

    @JvmStatic
    fun BonusLocalization.getTaskGroupValue(taskGroup: String): String? = when (taskGroup) {
      "turn_on_notification" -> turnOnNotificationActionTxt
      "bind_phone_number", "follow_us_on_x", "subscribe_on_youtube", "follow_us_on_instagram",
      "follow_us_on_facebook", "follow_us_on_tiktok", "login_via_account", "bind_email" -> goActionTxt
      "purchase_coin" -> purchaseCoinActionTxt
      "unlock_episode_5", "unlock_episode_10" -> unlockEpisodesActionTxt
      "share_social_media" -> shareActionTxt
      "watch_ads", "watch_episode_10", "watch_episode_20" -> watchActionTxt
      "daily_check_in_7", "daily_check_in_15", "daily_check_in_30" -> checkInActionTxt
      "give_us_five_star_review" -> reviewActionTxt
      "open_reminder" -> openReminderActionTxt
      "invite_friend" -> inviteActionTxt
      else -> null
    }

    @JvmStatic
    val Services.getConfigInstance: Crashlytics get() = Crashlytics.getInstance()

    @JvmStatic
    fun visitAnnotation(
      visitor: AnnotationVisitor,
      annotation: Annotation,
    ) {
      val javaClass = annotation.annotationClass.java
      val argumentVisitor = visitor.visitAnnotation(ClassIdUtils.classIdOf(javaClass), ReflectAnnotationSource(annotation))
      // A null visitor means the arguments of this annotation are not wanted, so none are visited.
      argumentVisitor?.let {
        visitAnnotationArguments(it, annotation, javaClass)
      }
    }

    @JvmStatic
    fun visitAnnotationArguments(
      annotationVisitor: AnnotationArgumentVisitor,
      annotation: Annotation,
      klass: Class<*>,
    ) {
      for (method in klass.declaredMethods) {
        val value = try {
          // Annotation members never return null, so the non-null assertion holds. Members that
          // cannot be accessed are skipped rather than reported.
          method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
          continue
        }

        val methodName = SimpleName.identifier(method.name)
        val type: Class<*> = value.javaClass
        when {
          // Class values are checked before the constant types so they become class literals, not
          // plain constants.
          type == Class::class.java -> annotationVisitor.visitClassLiteral(methodName, polyline(value as Class<*>))

          type in AnnotationValues.constantTypes -> annotationVisitor.visit(methodName, value)

          ClassIdUtils.isEnumClass(type) -> {
            // An enum constant with a body has its own subclass, so the enum class is taken from
            // the enclosing class.
            val enumClass = if (type.isEnum) type else type.enclosingClass
            annotationVisitor.visitEnum(
              methodName,
              ClassIdUtils.classIdOf(enumClass),
              SimpleName.identifier((value as Enum<*>).name)
            )
          }
          Annotation::class.java.isAssignableFrom(type) -> {
            // Annotation values are runtime proxies, and their first interface is the annotation
            // type itself.
            val annotationClass = type.interfaces.first()
            val nestedVisitor = annotationVisitor.visitAnnotation(ClassIdUtils.classIdOf(annotationClass), methodName)
            if (nestedVisitor != null) {
              visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
            }
          }
          type.isArray -> {
            val argumentVisitor = annotationVisitor.visitArray(methodName)
            argumentVisitor?.let {
              val arrayElementClass = type.componentType
              when {
                arrayElementClass.isEnum -> {
                  val enumClassId = ClassIdUtils.classIdOf(arrayElementClass)
                  for (element in value as Array<*>) {
                    argumentVisitor.visitEnum(enumClassId, SimpleName.identifier((element as Enum<*>).name))
                  }
                }
                arrayElementClass == Class::class.java -> {
                  for (element in value as Array<*>) {
                    argumentVisitor.visitClassLiteral(polyline(element as Class<*>))
                  }
                }
                Annotation::class.java.isAssignableFrom(arrayElementClass) -> {
                  for (element in value as Array<*>) {
                    val visitor = argumentVisitor.visitAnnotation(ClassIdUtils.classIdOf(arrayElementClass))
                    if (visitor != null) {
                      visitAnnotationArguments(visitor, element as Annotation, arrayElementClass)
                    }
                  }
                }
                else -> {
                  for (element in value as Array<*>) {
                    argumentVisitor.primitiveType(element)
                  }
                }
              }
              // Closes the array only after every element has been visited.
              argumentVisitor.visitEnd()
            }
          }
          else -> throw UnsupportedOperationException("Unsupported annotation argument value ($type): $value")
        }
      }
      // Ends the annotation only after every member has been visited, including nested ones.
      annotationVisitor.endVisitAnnotation()
    }

    @JvmStatic
    fun Context.getMessagingPreferences(): SharedPreferences =
      (applicationContext ?: this).getSharedPreferences("com.google.firebase.messaging", 0)

    // Maps a Java class, possibly an array, to a class literal that keeps its array depth.
    @JvmStatic
    fun polyline(javaType: Class<*>): ClassLiteral {
      var javaType = javaType
      var i = 0
      while (javaType.isArray) {
        i++
        javaType = javaType.componentType!!
      }
      return if (javaType.isPrimitive) {
        // Void.TYPE counts as primitive, so it is matched before the primitive lookup and maps to
        // Unit with the depth it had.
        if (javaType == Void.TYPE) {
          ClassLiteral(ClassId.topLevel(StandardFqNames.unit.toSafe()), i)
        } else {
          val primitiveType = PrimitiveJvmType.get(javaType.name).primitiveType
          // A primitive array keeps its element type in the array class itself. So int[][] becomes
          // the int-array type with depth 1, and a plain int gets depth 0.
          if (i > 0) {
            ClassLiteral(ClassId.topLevel(primitiveType.arrayTypeFqName), i - 1)
          } else {
            ClassLiteral(ClassId.topLevel(primitiveType.typeFqName), 0)
          }
        }
      } else {
        val classId = ClassIdUtils.classIdOf(javaType)
        val baseClassId = classId.asSingleFqName()
        // Java classes that have a Kotlin counterpart are replaced by it. Any other class keeps
        // its own id, and the depth is unchanged.
        val kotlinClass = KotlinClassMapping.javaToKotlin[baseClassId.unsafe()]
        val result = kotlinClass ?: classId
        ClassLiteral(result, i)
      }
    }

    @JvmStatic
    val Activity?.rootView2: View?
      get() {
        // Returns null at once while CrashShield marks this class as crashing.
        if (CrashShield.isObjectCrashing(AppUtils::class.java)) {
          return null
        }
        return try {
          // A null activity, window or decor view yields null.
          this ?: return null
          val view: View = window?.decorView?.rootView ?: return null
          view
        } catch (e: java.lang.Exception) {
          // Ordinary exceptions yield null without reporting. Other throwables go to CrashShield
          // first.
          null
        } catch (e2: Throwable) {
          CrashShield.handleThrowable(AppUtils::class.java, e2)
          null
        }
      }

    @JvmStatic
    val isEmulator: Boolean
      get() = (
        Build.FINGERPRINT.startsWith("generic")
          || Build.FINGERPRINT.startsWith("unknown")
          || Build.MODEL.contains("google_sdk")
          || Build.MODEL.contains("Emulator")
          || Build.MODEL.contains("Android SDK built for x86")
          || Build.MANUFACTURER.contains("Genymotion")
          || Build.BRAND.startsWith("generic")
          && Build.DEVICE.startsWith("generic")
          || "google_sdk" == Build.PRODUCT
        )

    @JvmStatic
    fun maxOf(vararg values: Long): Long {
      // At least one value is required. For example, maxOf(3, 9, 4) returns 9.
      Checks.checkArgument(values.size > 0)
      var value = values[0]
      for(i in 1 until values.size) {
        if (values[i] > value) value = values[i]
      }
      return value
    }

    // Folds the high 32 bits into the low ones, matching Long.hashCode. For example, 1L shl 32
    // hashes to 1.
    @JvmStatic
    fun hashLong(l: Long): Int = (l xor (l ushr 32)).toInt()


  }
}
