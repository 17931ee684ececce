/* Stand-in for Cling 2.1 (org.fourthline.cling.binding.LocalServiceBinder): reads the UPnP metadata of a service class. */
package org.fourthline.cling.binding;

import org.fourthline.cling.model.meta.LocalService;

public interface LocalServiceBinder {
    <T> LocalService<T> read(Class<T> clazz);
}
