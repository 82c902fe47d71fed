/*
 * Defines a shared string key constant for the Hermes core package.
 */
package com.teldetro.hermes.core

const val HERMES_NOTIFICATION_CAMPAIGN = "notification_campaign"
