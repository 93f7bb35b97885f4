/*
 * Draws a confirmation card: a bold centered title, then either a subtitle or custom leading
 * content, then a divider above a row of one or two tappable labels. The trailing label is always
 * shown and calls endAction. A start label showing value appears only when startAction is given.
 * The card's own layout reacts to which optional parts are null.
 */
package ui.inquiry

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider as Divider

/**
 * Dialog-style card of ConfirmDialog (app.task.AppUtils).
 */
@Composable
internal fun ConfirmDialogCard(
    subtitle: String?,
    leadingContent: (@Composable () -> Unit)?,
    title: String,
    startAction: (() -> Unit)?,
    endAction: () -> Unit,
    value: String,
    trailingValue: String,
    trailingColor: Color
) {
    run {
        // The card takes 80% of the available width. clip comes before background, so the surface
        // colour is painted inside the 12dp rounded corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth(0.8f)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 32.dp,
                            end = 24.dp,
                            // no gap below the title when nothing follows it
                            bottom = if (subtitle == null && leadingContent == null) 0.dp else 16.dp
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // subtitle takes precedence. When both subtitle and leadingContent are given,
                // leadingContent is never shown, and the title keeps its 16dp bottom padding.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center
                    )
                } else {
                    leadingContent?.invoke()
                }
                // This 32dp gap always sits above the divider. With only a title, it is the whole
                // gap between the title and the divider, because the title's bottom padding is
                // then 0dp.
                Spacer(modifier = Modifier.height(32.dp))
                Divider()
                Row(modifier = Modifier.fillMaxWidth()) {
                    // With startAction present, both label boxes have weight 1f and split the
                    // width left after the 0.5dp separator in half. Without it, the trailing box
                    // is the only weighted child and fills the whole row.
                    if (startAction != null) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp)
                                .clickable(onClick = startAction),
                            contentAlignment = Alignment.Center
                        ) {
                            // The start label uses the onSurface colour. Only the trailing label
                            // takes a caller-chosen colour through trailingColor.
                            Text(
                                text = value,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // vertical separator between the two actions
                        Box(
                            modifier = Modifier
                                .size(width = 0.5.dp, height = 56.dp)
                                .background(MaterialTheme.colorScheme.outline)
                        )
                    }
                    // All three boxes are 56dp tall, so the separator runs the full height of the
                    // row.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .clickable(onClick = endAction),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = trailingValue,
                            color = trailingColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
