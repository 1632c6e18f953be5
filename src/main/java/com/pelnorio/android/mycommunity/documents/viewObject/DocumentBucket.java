/*
 * Holds one group for the load-more group adapter, which reads the id, name, documents and
 * fullyLoaded through the Group interface. The id and name have no setters here, while the
 * documents, their count and the fully-loaded flag can be replaced from outside; documentCount is
 * reachable only through its own getter.
 */
package com.pelnorio.android.mycommunity.documents.viewObject;

import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.data.entity.Document;

import java.util.List;

/**
 * A named group of documents as the server sends it; the screen shows a few and loads the rest on demand.
 */
public class DocumentBucket implements LoadMoreGroupBindingRecyclerViewAdapter.Group<Document> {
    private String id;

    private String name;

    private List<Document> documents;

    /**
     * Stored separately from the documents list; nothing in this class keeps the two in step.
     */
    private int documentCount;

    private boolean fullyLoaded;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    @Override
    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }
}
