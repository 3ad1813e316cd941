/*
 * A radio entry that reads only GeneralBaseData's id and name.
 */
package cn.anyradio.protocol;

public class RadioData extends GeneralBaseData {
}
