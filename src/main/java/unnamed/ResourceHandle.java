/*
 * Ties a resource to an owner, data source and handler. release acts by type: an IndexedResource
 * is released with index and owner id, an AdRequest is disposed, and anything else is left alone.
 */
package unnamed;

public final class ResourceHandle {

	public final ResourceOwner owner;
	public final JobNode dataSource;
	public final ResourceHandler handler;
	
	public Object resource;

	public ResourceHandle(ResourceOwner owner, JobNode dataSource, ResourceHandler handler) {
		super();
		this.owner = owner;
		this.dataSource = dataSource;
		this.handler = handler;

		index = -1;
	}

	public int index;

	public final void release() {
		Object res = this.resource;

		if (res instanceof IndexedResource) {
			((IndexedResource)res).release(index, owner.id);
		} else {
			AdRequest ad = res instanceof AdRequest ? (AdRequest)res : null;
			if (ad != null) {
				ad.dispose();
			}
		}
	}

}
