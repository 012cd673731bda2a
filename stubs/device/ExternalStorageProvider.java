package device;

/*
 * STAND-IN for the device's storage provider (the system's ExternalStorageProvider, authority
 * "com.android.externalstorage.documents"), which serves the primary shared storage to the system
 * folder picker and to DocumentFile. It serves the folder Environment.getExternalStorageDirectory():
 * document ids are "primary:" + the path under it, as the system's are, so the tree
 * "primary:Android/data" is the folder named "data" that holds the games' folders
 * (Android/data/<game package>/files/...). It answers the documents contract that DocumentFile
 * uses (document and children queries on DocumentsContract URIs, the createDocument call, opening
 * a document) on a plain ContentProvider, because Robolectric's content resolver hands queries to a
 * provider in the pre-O form, which DocumentsProvider refuses. Registered by the tests and the
 * start (not by the app); the picker's answer (the tree URI) is given by them too.
 */

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String ROOT = "primary:";
    static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    @Override
    public boolean onCreate() {
        return true;
    }

    static File fileOf(String documentId) throws FileNotFoundException {
        if (documentId == null || !documentId.startsWith(ROOT)) {
            throw new FileNotFoundException("no document " + documentId);
        }
        File file = new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT.length()));
        if (!file.exists()) {
            throw new FileNotFoundException("no document " + documentId);
        }
        return file;
    }

    static String idOf(File file) {
        String base = Environment.getExternalStorageDirectory().getPath();
        String path = file.getPath();
        return ROOT + (path.equals(base) ? "" : path.substring(base.length() + 1));
    }

    static String mimeOf(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        return mime != null ? mime : "application/octet-stream";
    }

    static void addRow(MatrixCursor cursor, File file) {
        // Rows carry only FLAG_SUPPORTS_WRITE or FLAG_DIR_SUPPORTS_CREATE. The system provider
        // also marks its documents as deletable and renamable.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, idOf(file))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeOf(file))
                .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    /** The document a URI names, which must lie inside the URI's tree. */
    static File documentOf(Uri uri) throws FileNotFoundException {
        String documentId = DocumentsContract.getDocumentId(uri);
        if (DocumentsContract.isTreeUri(uri)) {
            String tree = DocumentsContract.getTreeDocumentId(uri);
            if (!documentId.equals(tree) && !documentId.startsWith(tree.endsWith(":") ? tree : tree + "/")) {
                throw new SecurityException("document " + documentId + " is not in the tree " + tree);
            }
        }
        return fileOf(documentId);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        try {
            File file = documentOf(uri);
            if ("children".equals(uri.getLastPathSegment())) {
                File[] children = file.listFiles();
                for (File child : children != null ? children : new File[0]) {
                    addRow(cursor, child);
                }
            } else {
                addRow(cursor, file);
            }
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
            // Only createDocument is answered here. Other document calls, such as delete or
            // rename, go to ContentProvider.call, which returns null; the system provider carries
            // them out.
            return super.call(method, arg, extras);
        }
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        try {
            File file = new File(documentOf(parent), extras.getString(Document.COLUMN_DISPLAY_NAME));
            boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? file.mkdir() : file.createNewFile();
            // If the name is already taken in the folder, the create fails here. The system
            // provider instead picks a free name such as "name (1)".
            if (!made) {
                throw new IllegalStateException("can't create " + file);
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, idOf(file)));
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(documentOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeOf(documentOf(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
