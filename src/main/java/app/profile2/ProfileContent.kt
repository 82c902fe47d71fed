/*
 * Adds the profile screen's entries to a lazy list when the object is called with a LazyListScope.
 * The entries are a header, several menu and link entries, and a host action entry, followed by a
 * premium-only entry and a closing menu entry. Each entry is built from the shared profileState,
 * and the matching callback passed in is handed to it.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.coroutines.CoroutineScope
import app.model3.ChipContent

/**
 * None of these values is used here except three flags on profileState; the rest go unchanged to
 * the item classes.
 */
class ProfileContent(
    val profileState: ProfileState,
        val host: CoroutineScope,
        val context: Context,
        val avatar: Any,
        val displayName: String,
        val onEditClick: () -> Unit,
        val username: String,
        val uid: String?,
        val badge: ChipContent?,
        val onTermsClick: () -> Unit,
        val onItemClick: (ProfileEvent) -> Unit,
        val onPrivacyClick: () -> Unit,
        val footerContent: (String, String, String) -> Unit,
        val onCoinClick: () -> Unit,
        val onBackClick: () -> Unit
) : Function1<LazyListScope, Unit> {

    /**
     * Each scope.item call appends one entry, so the call order here is the on-screen order from
     * top to bottom.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item{
            ProfileHeaderItem(
            host = host,
            context = context,
            profileState = profileState,
            avatar = avatar,
            displayName = displayName,
            onEditClick = onEditClick,
            username = username,
            uid = uid,
            badge = badge
        ).invoke(this)
        }
        scope.item{
            ProfileMenuItemContent(1, profileState, onTermsClick)
        }
        scope.item{
            AnimatedContentBody(9, profileState, onItemClick).invoke(this)
        }
        scope.item{
            ProfileMenuItemContent(2, profileState, onPrivacyClick)
        }
        scope.item{
            // Both link entries share footerContent; the first argument alone decides which of the
            // two ProfileLinkItem draws.
            ProfileLinkItem(0, profileState, footerContent).invoke(this)
        }
        scope.item{
            ProfileLinkItem(1, profileState, footerContent).invoke(this)
        }
        scope.item{
            HostActionItem(6, profileState, onCoinClick, host, context).invoke(this)
        }
        // Only for premium users that have neither payment management nor a web purchase
        if (profileState.premium && !profileState.showPaymentManagementButton && !profileState.showWebToAppPurchased) {
            // When the condition fails, no item is added and the closing entry follows the host
            // action entry directly.
            scope.item{
                AnimatedContentBody(8, profileState, context).invoke(this)
            }
        }
        scope.item{
            // This entry comes last whether or not the premium entry was added.
            ProfileMenuItemContent(0, profileState, onBackClick)
        }
    }
}
