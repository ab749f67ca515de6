<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>Calendar</title>
<style>
body { font-family: sans-serif; margin: 12px; color: #212121; }
li { margin-bottom: 10px; }
.when { color: #EF6C00; font-weight: bold; }
.where { color: #757575; }
</style>
</head>
<body>
<h3>My calendar</h3>
<ul id="events"></ul>
<p id="message"></p>
<script>
fetch('../api/calendarEvents' + location.search, { method: 'POST' })
  .then(function (answer) { return answer.json(); })
  .then(function (result) {
    if (result.status !== 'true') {
      document.getElementById('message').textContent = 'Your calendar could not be loaded (' + result.errorCode + ').';
      return;
    }
    if (result.events.length === 0) {
      document.getElementById('message').textContent = 'Nothing is planned for you yet.';
    }
    result.events.forEach(function (event) {
      var item = document.createElement('li');
      var when = document.createElement('div');
      when.className = 'when';
      when.textContent = event.date + ' ' + event.time;
      var what = document.createElement('div');
      what.textContent = event.title;
      var where = document.createElement('div');
      where.className = 'where';
      where.textContent = event.place;
      item.appendChild(when);
      item.appendChild(what);
      item.appendChild(where);
      document.getElementById('events').appendChild(item);
    });
  });
</script>
</body>
</html>
