/*
 * Jackson type token carrying List<SysOrClnProperty>, so the generic JSON handler can read a reply
 * body as SysOrClnProperty entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.sys_prop.SysOrClnProperty;

final class SysOrClnPropertyListReference extends TypeReference<List<SysOrClnProperty>> {
  SysOrClnPropertyListReference(ApiClient client) {
    super();
  }
}
