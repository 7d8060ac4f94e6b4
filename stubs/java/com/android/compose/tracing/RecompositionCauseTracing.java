/*
 * Stand-in for SystemUI's Compose tracing helper (not served): the picker only creates it and
 * hands it to ComposeTracingStartable, so it has no members.
 */
package com.android.compose.tracing;

public final class RecompositionCauseTracing {}
