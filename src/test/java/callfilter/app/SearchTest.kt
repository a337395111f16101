/*
 * Exercises the search widgets under Robolectric with a real activity: a search bar opening the
 * search view it is set up with, the search view's clear button, and a text field's clear icon.
 * The opening test checks the in-between SHOWING state right after the click. It then idles the
 * main looper so queued work can finish the transition to SHOWN and make the view's root visible.
 * JUnit makes a fresh instance for each test, so each test gets its own activity and search view.
 */
package callfilter.app

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.l_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val activity = Robolectric.buildActivity(HelpDefaultApp79::class.java).setup().get()
    private val searchView = SearchView(activity)

    @Test
    fun theSearchBarOpensTheSearchView() {
        val searchBar = SearchBar(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(searchBar); addView(searchView) })
        searchView.setupWithSearchBar(searchBar)
        searchBar.text = "abc"
        searchBar.performClick()
        // Right after the click the opening is only half done: the state is SHOWING and the root
        // stays invisible until the queued main-looper work runs.
        assertEquals(SearchView.TransitionState.SHOWING, searchView.M)
        assertEquals("abc", searchView.x_2.text.toString())
        // The cursor is expected at the end of the copied text, so for "abc" the selection starts
        // at 3.
        assertEquals(3, searchView.x_2.selectionStart)
        assertEquals(View.INVISIBLE, searchView.C.c.visibility)
        // Opening makes the search view modal for accessibility, so its sibling, the search bar,
        // hides its descendants from accessibility services.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, searchBar.importantForAccessibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SearchView.TransitionState.SHOWN, searchView.M)
        assertEquals(View.VISIBLE, searchView.C.c.visibility)
    }

    @Test
    fun clearEmptiesTheSearchText() {
        activity.setContentView(searchView)
        searchView.x_2.setText("abc")
        searchView.clearButton.performClick()
        assertEquals("", searchView.x_2.text.toString())
        // Besides emptying the text, clearing is expected to leave the focus on the search field.
        assertTrue(searchView.x_2.isFocused)
    }

    @Test
    fun theClearIconEmptiesTheTextField() {
        val field = EditText(activity)
        val icon = View(activity)
        // Constructing l_2 is enough to wire the icon's click listener to the field, so the object
        // is not kept.
        l_2(field, icon)
        field.setText("+7912")
        icon.performClick()
        assertEquals("", field.text.toString())
    }
}
