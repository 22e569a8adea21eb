/*
 * Most members forward exactly one constructor or instance call on a platform or Material
 * component type and hand back its result unchanged. No state is kept, and no call depends on
 * another having run first.
 */
package kotlin.io.path

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.autofill.AutofillId

import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

import java.nio.file.FileSystemException

// Static wrappers around platform APIs that are only available on newer API levels.
object NewerApiCalls {

    @JvmStatic
    fun newResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    /**
     * The nullable return type lets a null id pass straight back to the caller unchecked.
     */
    @JvmStatic
    fun getAutofillId(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId()
    }

    /**
     * The nullable file name goes to the constructor unchanged.
     */
    @JvmStatic
    fun newFileSystemException(file: String?): FileSystemException {
        return FileSystemException(file)
    }

    @JvmStatic
    fun m_2() {}

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun setHandwritingBoundsOffsets(bar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
        // The four offsets are forwarded in the same left, top, right, bottom order they arrive
        // in.
        bar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun setHandwritingDelegatorCallback(bar: SearchBar, runnable: Runnable?) {
        // A null runnable is forwarded as is rather than skipped.
        bar.setHandwritingDelegatorCallback(runnable)
    }

    @JvmStatic
    fun onProvideAutofillStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // The flags are handed on untouched, and this wrapper adds no checks of its own.
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun `m$1`() {}

    @JvmStatic
    fun onProvideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // Differs from onProvideAutofillStructure above only in calling the virtual-structure
        // variant on the same arguments.
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
