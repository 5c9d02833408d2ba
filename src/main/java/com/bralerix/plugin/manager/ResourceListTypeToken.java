/*
 * Subclasses Gson's TypeToken so that the generic type ResultData<ResourceList> survives erasure
 * for fromJson; it also keeps the LoadTask that created it.
 */
package com.bralerix.plugin.manager;

import com.google.gson.reflect.TypeToken;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

class ResourceListTypeToken extends TypeToken<ResultData<ResourceList>> {
    final ResourceManager.LoadTask loadTask;

    ResourceListTypeToken(ResourceManager.LoadTask loadTask) {
        super();
        this.loadTask = loadTask;
    }
}
