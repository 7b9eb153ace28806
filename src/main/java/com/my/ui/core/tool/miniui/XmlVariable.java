/*
 * Evaluates numeric formulas and expands {…} macros in XML values. Variables from parseVar or
 * addVar are registered on one shared exp4j builder, and named string arrays from parseArray are
 * kept in a map; both are read back during expansion. parseString, parseMacro and parseFormula
 * call each other recursively, so macros can nest. Values prefixed @var/ or @array/ go to the
 * shared config instance instead.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.ZGdx;

import de.congrace.exp4j.ExpressionBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class XmlVariable {
	private static final String ARRAY_QUOTE = "@array/";
	private static final String VAR_QUOTE = "@var/";
	private ArrayMap<String, Array<String>> arraysMap = new ArrayMap<>();
	private Array<String> varCache = new Array<>();
	private ExpressionBuilder expBuilder = new ExpressionBuilder("0");
	/**
	 * The greedy leading .* makes each find() pick the last brace group that has no inner braces,
	 * so "a{x}b{y}" expands {y} before {x}, and nested groups expand innermost first.
	 */
	private Pattern patMacro = Pattern.compile(".*(\\{([^\\{\\}]+)\\})");
	private Pattern patArr = Pattern.compile("^\\s*(\\w+)\\s*\\[(.+)\\]\\s*$");
	private Pattern patVar = Pattern.compile("^\\s*(\\w+)\\s*$");

	public void clear() {
		arraysMap.clear();
		varCache.clear();
		expBuilder = null;
		patArr = null;
	}

	public Array<String> getArray(String name) {
		return arraysMap.get(name);
	}

	/**
	 * Returns true only when every attribute name, evaluated as a formula, equals its value parsed
	 * as a float. An element without attributes returns false.
	 */
	public boolean ifOk(XmlReader.Element element) {
		ObjectMap<String, String> attributes = element.getAttributes();
		if (attributes == null) {
			return false;
		}
		for (ObjectMap.Keys<String> k = attributes.keys(); k.hasNext;) {
			String key = k.next();
			String val = attributes.get(key);
			float num = parseFormula(key);//解析--先找变量
			float v = Float.parseFloat(val);//目标值
			int ret = Float.compare(num, v);

			if (ret != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each attribute value is evaluated as a formula and stored under the attribute's name. It
	 * goes to the config instance when config="true" and to this instance otherwise.
	 */
	public void parseVar(XmlReader.Element variable) {
		ObjectMap<String, String> variables = variable.getAttributes();
		ObjectMap.Keys<String> k = variables.keys();
		boolean config = variable.getBoolean("config", false);
		if (config) {
			variable.getAttributes().remove("config");//避免污染
		}
		while (k.hasNext) {
			String key = k.next();
			if (key == null) {
				continue;
			}

			if (config) {
				ZGdx.Res.CONFIG.addVar(key, parseFormula(variables.get(key)));
			} else {
				addVar(key, parseFormula(variables.get(key)));
			}
		}
	}

	/**
	 * Entry texts are macro-expanded once, here, so later lookups return the expanded strings. An
	 * array with the same name replaces the earlier one.
	 */
	public void parseArray(XmlReader.Element lay) {
		String layName = lay.getAttribute("name", "");
		if (layName.isEmpty()) {
			throw new RuntimeException("Array missed name: " + lay.toString());
		} else {
			Array<String> array = new Array<>();
			int count = lay.getChildCount();
			for (int i = 0; i < count; i++) {
				XmlReader.Element layEle = lay.getChild(i);
				if ("entry".equals(layEle.getName())) {
					String entry = layEle.getText();
					array.add(parseString(entry));
				}
			}
			arraysMap.put(layName, array);
		}
	}

	public void addVar(String name, float value) {
		expBuilder.withVariable(name, value);
		varCache.add(name);
	}

	public float parseFormula(String expr, Actor xml) {
		if (StringUtils.contains(expr, VAR_QUOTE)) {
			String susbtr = StringUtils.substringAfter(expr, VAR_QUOTE);
			return ZGdx.Res.CONFIG.parseFormula(susbtr);
		}

		expr = parseString(expr, xml);

		// isNumeric accepts digits only, so "12" is parsed directly while "-3" or "1.5" goes
		// through the expression builder.
		if (StringUtils.isNumeric(expr)) {//是数字直接转
			return Float.parseFloat(expr);
		}
		
		return parseExpression(expr, xml);

	}

	public float parseFormula(String expr) {
		return parseFormula(expr, null);
	}

	public float getVarValue(String expr) {
		return parseFormula(expr);
	}

	public String parseString(String str, Actor xml) {
		if (StringUtils.contains(str, ARRAY_QUOTE)) {
			String contents = StringUtils.substringsBetween(str, "[", "]")[0];
			int ind = (int) parseFormula(contents);
			String arrVal = StringUtils.substringsBetween(str, "/", "[")[0];
			String formStr = "{" + arrVal + "[" + ind + "]}";
			return ZGdx.Res.CONFIG.parseString(formStr);
		}

		com.badlogic.gdx.utils.StringBuilder sbTar = new com.badlogic.gdx.utils.StringBuilder(str);
		Matcher macro = patMacro.matcher(sbTar);
		while (macro.find()) {
			String macContent = macro.group(2);
			String macAfter = parseMacro(macContent, xml);
			sbTar.replace(macro.start(1), macro.end(1), macAfter);
			// Replacing text shifts positions, so a fresh matcher rescans from the start after
			// each replacement.
			macro = patMacro.matcher(sbTar);
		}
		return str.contains("\\n") ? sbTar.toString().replaceAll("\\\\n", "\n") : sbTar.toString();
	}

	public int getIntVal(String expr) {
		return (int) parseExpression(expr, null);
	}

	public String parseString(String str) {
		return parseString(str, null);
	}

	/**
	 * A lone word is evaluated as a variable or number, name[expr] reads an array stored on this
	 * instance, and anything else is evaluated as a formula.
	 */
	public String parseMacro(String macContent, Actor xml) {
		Matcher matNum = patVar.matcher(macContent);
		if (matNum.find()) {
			float val = parseFormula(matNum.group(), xml);
			// Whole values print without a decimal part: 3.0 gives "3" and 2.5 gives "2.5".
			boolean ifInt = val % 1 == 0;
			return ifInt ? String.valueOf((int) val) : String.valueOf(val);
		}

		Matcher matArr = patArr.matcher(macContent);
		if (matArr.find()) {
			String arrayName = matArr.group(1);
			Array<String> array = arraysMap.get(arrayName);
			String expr = parseString(matArr.group(2), xml);//尝试再分离一次，值的变量可能是arry任务
			float ind = parseFormula(expr, xml);
			//必须为整数
			if (ind % 1 != 0) {
				throw new RuntimeException("Array index must be integer: " + macContent);
			}
			return array.get((int) ind);
		}
		float val = parseFormula(macContent, xml);
		boolean ifInt = val % 1 == 0;
		return ifInt ? String.valueOf((int) val) : String.valueOf(val);
	}

	/**
	 * Only the expression changes between calls, so variables added earlier still resolve. Any
	 * build or evaluation failure becomes a RuntimeException naming the formula.
	 */
	public float parseExpression(String exp, Actor xml) {
		expBuilder.withExpression(exp);
		double value;
		try {
			value = expBuilder.build().calculate();
		} catch (Exception e) {
			throw new RuntimeException("Crash parsing formula: " + exp);
		}
		return (float) value;

	}
}
