/*
 * Shows a searchable checklist of languages. A native text field filters the list through a text
 * watcher, and tapping a row toggles that language's id in a set of selected ids, which is then
 * passed to the caller. Two remembered states are shared: the filtered list, which the watcher
 * writes and the lazy list reads, and the selected ids, which the row clicks replace.
 */
package com.rensavik.commons.ui

import android.widget.EditText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.rensavik.commons.feature.filter_language.LanguageInfo

@Composable
fun LanguagesComposable(
    modifier: Modifier = Modifier,
    initialValue: Set<Int>,
    onChange: (Set<Int>) -> Unit,
) {
    val context = LocalContext.current
    // This is read again on every recomposition, but the remembered states keep the list from the
    // first composition, and the watcher keeps the list it was created with.
    val data = LanguageInfo.getData(context)
    // Languages currently shown, narrowed down by the search field
    val languages = remember { mutableStateOf(data) }
    // Ids that are not in the data are dropped. For example, an initialValue of {1, 99} with data
    // ids {1, 2} starts as {1}.
    val state = remember {
        mutableStateOf(
            data.filter { initialValue.contains(it.id) }.map { it.id }.toSet()
        )
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs once, so the watcher is attached a single time. The empty update means
        // nothing is pushed back into the field on recomposition.
        AndroidView(
            factory = { viewContext ->
                EditText(viewContext).apply {
                    addTextChangedListener(
                        LanguagesTextWatcher(
                            languages,
                            data
                        )
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = {})
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Keying rows by id keeps each row's identity stable when the filter adds or removes
            // entries around it.
            items(languages.value, key = { item: LanguageInfo -> item.id }) { item ->
                val checked = state.value.contains(item.id)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .clickable {
                            // A new set is built and assigned because changing the existing set in
                            // place would leave the state reference the same, and the list would
                            // not recompose.
                            val mutated = state.value.toMutableSet()
                            // This flag was captured when the row was last composed, so it gives
                            // the row's selection as currently displayed.
                            if (checked) {
                                mutated.remove(item.id)
                            } else {
                                mutated.add(item.id)
                            }
                            state.value = mutated
                            // The caller gets the whole selected set after every toggle, not just
                            // the id that changed.
                            onChange.invoke(state.value)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        item.displayLanguage,
                        modifier = Modifier.weight(1f)
                    )
                    CheckboxComposable(
                        modifier = Modifier.padding(),
                        checked
                    )
                }
            }
        }
    }
}

@Composable
fun CheckboxComposable(
    modifier: Modifier = Modifier,
    checked: Boolean,
) {
    // Display only: toggling is handled by the enclosing row
    Checkbox(
        checked = checked,
        onCheckedChange = null,
        modifier = modifier.padding(start = 8.dp),
        colors = CheckboxDefaults.colors(checkedColor = checkboxColor)
    )
}
