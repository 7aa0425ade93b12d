/*
 * A ComponentFactory that produces a LibraryVersion pairing a fixed library name with a version
 * string taken from the Android Context. The name and the VersionExtractor are set once at
 * construction; each create call fetches the Context from the container and runs the extractor on
 * it.
 */
package platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return LibraryVersion.create(this.libraryName, this.versionExtractor.extract((Context) componentContainer.get(Context.class)));
    }

    public LibraryVersionFactory(String str, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.libraryName = str;
        this.versionExtractor = versionExtractor;
    }
}
