/*
 * Links one result callback to a lifecycle owner's events under key. On ON_START it puts a d.b of
 * callback and contract into registry.f. It then passes to callback.a any value waiting under key
 * in registry.g, and any parcelable waiting in registry.h after converting it through contract.a.
 * ON_STOP removes the registry.f entry and ON_DESTROY calls registry.i(key).
 */
package androidx.modyolo.m.a.moddroid.activity.result;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class ActivityResultRegistry$1
  implements LifecycleEventObserver
{
  String key;
  b callback;
  d.a contract;
  d registry;
  
  @Override
  public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
  {
    if (Lifecycle.Event.ON_START.equals(event))
    {
      registry.f.put(key, new d.b(callback, contract));
      if (registry.g.containsKey(key))
      {
        Object parsedResult = registry.g.get(key);
        // Each waiting value is removed before delivery, so a later ON_START does not hand it over
        // again.
        registry.g.remove(key);
        callback.a(parsedResult);
      }
      a pendingResult = (a)registry.h.getParcelable(key);
      if (pendingResult != null)
      {
        registry.h.remove(key);
        callback.a(contract.a(pendingResult.b(), pendingResult.a()));
      }
    }
    else if (Lifecycle.Event.ON_STOP.equals(event))
    {
      registry.f.remove(key);
    }
    else if (Lifecycle.Event.ON_DESTROY.equals(event))
    {
      registry.i(key);
    }
  }
}
