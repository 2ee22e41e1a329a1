/*
 * Rebuilds the collection grid by clearing the old adapter, creating a new CollectionGridAdapter
 * from the collection's current labels, and installing it on the grid view.
 */
package com.renvavan.learningrc5;

class CollectionRefreshTask implements Runnable {
    final Collection collection;

    CollectionRefreshTask(Collection collection) {
        this.collection = collection;
    }

    public void run() {
        this.collection.adapter.clear();
        this.collection.adapter = new CollectionGridAdapter(this.collection, this.collection.getApplicationContext(), this.collection.labels);
        this.collection.adapter.notifyDataSetChanged();
        this.collection.gridView.setAdapter(this.collection.adapter);
    }
}
