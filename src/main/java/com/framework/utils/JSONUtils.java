package com.framework.utils;

import com.framework.annotation.AFFindBy;
import com.framework.selenium.BaseWebDriver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Locatable;
import org.openqa.selenium.internal.WrapsElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Reads JSON files: the page locators behind {@link AFFindBy} fields, and JSON test data.
 * A locators file maps each page name to its elements, each element to {"by": a By method
 * name such as id, xpath or cssSelector, "value": its argument}.
 */
public class JSONUtils {

	public static By getLocator(String locatorsFile, String inPage, String name) {
		JSONObject locator = new JSONObject(read(locatorsFile)).getJSONObject(inPage).getJSONObject(name);
		try {
			return (By) By.class.getMethod(locator.getString("by"), String.class).invoke(null,
					locator.getString("value"));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unknown locator type in " + locatorsFile + ": " + locator, e);
		}
	}

	/**
	 * Fills every {@link AFFindBy} field of a page and its superclasses with an element that the
	 * shared driver finds each time it is used, waiting up to 10 s for a page still loading.
	 * Given a class, its static fields are filled; given a page object, its instance fields too.
	 */
	public static void initElements(Object page) {
		boolean isClass = page instanceof Class;
		for (Class<?> type = isClass ? (Class<?>) page : page.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				AFFindBy findBy = field.getAnnotation(AFFindBy.class);
				boolean isStatic = Modifier.isStatic(field.getModifiers());
				if (findBy == null || (isClass && !isStatic)) {
					continue;
				}
				By by = getLocator(findBy.locatorsFile(), findBy.inPage(), findBy.name());
				try {
					field.setAccessible(true);
					field.set(isStatic ? null : page, findWhenUsed(by));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Each row of a JSON array of objects as one Map. */
	public static Object[][] getJSONData(String file) {
		JSONArray rows = new JSONArray(read(file));
		Object[][] data = new Object[rows.length()][];
		for (int i = 0; i < rows.length(); i++) {
			data[i] = new Object[] { rows.getJSONObject(i).toMap() };
		}
		return data;
	}

	private static WebElement findWhenUsed(final By by) {
		return (WebElement) Proxy.newProxyInstance(JSONUtils.class.getClassLoader(),
				new Class<?>[] { WebElement.class, WrapsElement.class, Locatable.class }, (proxy, method, args) -> {
					if (method.getName().equals("toString")) {
						return "Element located " + by;
					}
					WebElement element = new WebDriverWait(BaseWebDriver.driver, 10)
							.until(ExpectedConditions.presenceOfElementLocated(by));
					if (method.getName().equals("getWrappedElement")) {
						return element;
					}
					try {
						return method.invoke(element, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	private static String read(String file) {
		try {
			return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
