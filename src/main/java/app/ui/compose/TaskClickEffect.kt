/*
 * Carries out a bonus-screen action selected by kind and casts event to the matching action type,
 * so a kind paired with another event type throws ClassCastException. Kind 0 routes a new-user
 * task by name to a page selection, a navigation event, a dialog or the invite flow. Kind 1
 * handles a submitted review rating, and kind 2 marks a task claimable after notification
 * permission. Any other kind starts a membership purchase.
 */
package app.ui.compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TaskClickEffect(private val kind: Int, private val viewModel: BonusViewModel, private val event: BonusAction) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                event as OnNewUserTaskClicked
                val task = event.newUserTask
                when {
                    // A claimable task opens its page before any name is checked, so a claimable
                    // social or bind task never reaches the branches below.
                    task.isClaimable -> {
                        viewModel.selectPage(task.name)
                    }

                    task.name in listOf(
                        "follow_us_on_facebook",
                        "follow_us_on_tiktok",
                        "subscribe_on_youtube",
                        "follow_us_on_instagram",
                        "follow_us_on_x"
                    ) -> {
                        // The task is marked claimable before the navigation event is emitted,
                        // without waiting for the user to finish the external action.
                        viewModel.setIsClaimableTaskUseCase.execute(task.name)
                        viewModel.eventFlow.emit(BonusNavigation.OpenSocialMediaIntent(task.name))
                    }

                    task.name == "open_reminder" -> {
                        viewModel.setIsClaimableTaskUseCase.execute(task.name)
                        viewModel.eventFlow.emit(BonusNavigation.DeleteSheet)
                    }

                    // Unlike the follow tasks, sharing and the bind tasks are not marked claimable
                    // here.
                    task.name == "share_social_media" -> {
                        viewModel.eventFlow.emit(BonusNavigation.OpenShareIntent(task.name))
                    }

                    task.name == "bind_email" -> {
                        viewModel.eventFlow.emit(BonusNavigation.NavigateToBind("email", task.name))
                    }

                    task.name == "bind_phone_number" -> {
                        viewModel.eventFlow.emit(BonusNavigation.NavigateToBind("phone", task.name))
                    }

                    task.name == "give_us_five_star_review" -> {
                        viewModel.onEvent(ShowReviewDialog(task.name))
                    }

                    task.name == "turn_on_notification" -> {
                        viewModel.onEvent(ShowNotificationInfoDialog(task.name))
                    }

                    task.name == "login_via_account" -> {
                        viewModel.eventFlow.emit(BonusNavigation.NavigateToBind("login", task.name))
                    }

                    // Launched in viewModelScope, so invoke returns without waiting for
                    // taskContinuation. A task name that matches none of these branches does
                    // nothing.
                    task.name == "invite_friend" -> {
                        viewModel.viewModelScope.launch {
                            viewModel.taskContinuation.invoke(task)
                        }
                    }
                }
            }

            1 -> {
                val uiState = viewModel.uiState
                val rateUsUseCase = viewModel.rateUsUseCase
                event as OnSendReviewDialog
                val value = event.rating
                val taskName = event.taskName
                val context = rateUsUseCase.primary
                // Only a rating of exactly 5 opens the store listing and runs the dependency use
                // case with the task name. Any other rating calls secondary.startIfReady instead.
                if (value == 5f) {
                    val appPackageName = context.packageName
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Used when no app handles the market: scheme; it opens the same listing
                        // as a web page.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    rateUsUseCase.dependency.execute(taskName)
                } else {
                    rateUsUseCase.secondary.startIfReady()
                }
                // The review dialog closes for every rating, after the store or fallback step.
                var success = false
                while (!success) {
                    val current = uiState.value
                    val updated = current.copy(showReviewDialog = false)
                    success = uiState.compareAndSet(current, updated)
                }
            }

            2 -> {
                event as NotificationPermissionAccepted
                viewModel.setIsClaimableTaskUseCase.execute(event.taskName)
            }

            else -> {
                // loading is set before the product check, so a null storeProduct returns with
                // loading still true and no payment event emitted.
                var success = false
                while (!success) {
                    val current = viewModel.uiState.value
                    success = viewModel.uiState.compareAndSet(
                        current,
                        current.copy(loading = true)
                    )
                }
                event as OnMembershipClicked
                val storeProduct = event.productUIModel.storeProduct ?: return
                viewModel.eventFlow.emit(
                    BonusNavigation.StartPaymentProcess(
                        event.productUIModel,
                        storeProduct
                    )
                )
            }
        }
    }
}
