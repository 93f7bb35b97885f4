package app.ui2

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.banner.avatar
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import compose.theme.SpacingTokens

/**
 * Body of the profile page: the avatar (tap to pick an image) with the edit badge, the nick name
 * card and the confirm button, in a vertically scrolling column.
 */
@Composable
fun ProfileEditContent(
    state: ActivityResultLauncher<String>,
    onConfirm: () -> Unit,
    consumer: User.Consumer?,
    onNickNameChange: (String, Boolean) -> Unit,
    nickName: String?
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(6.dp))
        // The avatar click action is rebuilt only when the launcher changes.
        val onAvatarClick = remember(state) { PickImageAction(state, 0) }
        // Avatar box with the edit badge in its corner
        Box(modifier = Modifier.clickable { onAvatarClick.invoke() }) {
            // A null consumer passes a null avatar on to the avatar image.
            avatar(consumer?.avatar, 100.dp)
            Image(
                painterResource(R.drawable.avatar_edit),
                null,
                Modifier.align(Alignment.BottomEnd).size(30.dp)
            )
        }
        // The same spacing is used above and below the nick name card.
        val spacing = SpacingTokens.spaceL
        Spacer(Modifier.height(spacing))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(SpacingTokens.spaceL)
        ) {
            NickNameCard(onNickNameChange, nickName)
        }
        Spacer(Modifier.height(spacing))
        Button(onClick = onConfirm, modifier = Modifier.padding(horizontal = SpacingTokens.spaceL).fillMaxWidth()) {
            Text(text = stringResource(R.string.sure))
        }
    }
}

/** The nick name field: each edit is passed on as dirty; Done passes the edit as done (saved). */
@Composable
fun NickNameCard(onNickNameChange: (String, Boolean) -> Unit, nickName: String?) {
    val value = nickName.orEmpty()
    OutlinedTextField(
        value = value,
        onValueChange = { onNickNameChange(it, true) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(text = stringResource(R.string.nickname)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onNickNameChange(value, false) })
    )
}
